/*
 * Tests ChatActivity under Robolectric against a stub chat server, using a second websocket client
 * as the other party. Each test logs in and starts the chat server. Most tests then connect the
 * peer, which announces itself with a type 1 frame and stores every text it receives in peerInbox.
 * The tests poll with waitFor until server presence and adapter counts settle, and only then
 * assert. tearDown closes the peer and stops the server, so no connection carries over into the
 * next test.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketClientImpl;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ChatServer;

/** Chat between the app's user (cid 1) and a seller (user 3) over the stub chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends TestServers {

    /**
     * Started fresh in setUp and stopped in tearDown; one test also stops it early to cut the
     * screen's connection.
     */
    private ChatServer chat;
    /**
     * Stays null until a peerLogsIn call, which is why tearDown checks it before closing.
     */
    private WebSocketClientImpl peer;
    /**
     * Raw JSON frames the peer has received, in arrival order; tests wait on its size before
     * reading an index.
     */
    private final List<String> peerInbox = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // The session from logIn is what makes the screen opened later act as user 1, the id the
        // tests wait to see online.
        logIn();
        // The chat server is started from the stub server held by TestServers.
        chat = TestServers.startChat(server);
    }

    @After
    public void tearDown() {
        // Some tests never connect a peer, so peer can be null here.
        if (peer != null) {
            peer.close();
        }
        chat.stop();
    }

    /** The other user: the app's own websocket client, logged in as user 3. */
    private void peerLogsIn() throws Exception {
        // The default peer is user 3, the same id openChat passes as the username extra, so the
        // two sides talk to each other.
        peerLogsIn("3");
    }

    private void peerLogsIn(final String user) throws Exception {
        peer = new WebSocketClientImpl();
        peer.connect("ws://127.0.0.1:" + chat.port(), new WebSocketListener() {
            @Override
            public void onOpen() {
                // The login frame goes out from onOpen, so it is only sent once the socket is
                // connected; receiveUser is "0" and type 1.
                peer.send("{\"sendUser\":\"" + user + "\",\"receiveUser\":\"0\",\"type\":1}");
            }

            @Override
            public void onMessage(String text) {
                peerInbox.add(text);
            }

            @Override
            public void onClose(int code, String reason) {
            }
        });
        // Returns only after the server lists the user as online, so frames the app sends next can
        // be routed to the peer.
        TestServers.waitFor(() -> chat.online(user));
    }

    private static ActivityController<ChatActivity> openChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("username", "3");
        intent.putExtra("nickname", "老张");
        // setup() drives the activity through create, start and resume, so its socket and history
        // load begin here.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    private static String last(ChatActivity chat) {
        // Throws if messages is empty, so callers wait on the adapter count before calling it.
        return chat.messages.get(chat.messages.size() - 1).getContent();
    }

    @Test
    public void messageTypedByOneUserArrivesAtTheOtherAndBothHistoriesShowIt() throws Exception {
        peerLogsIn();
        ActivityController<ChatActivity> controller = openChat();
        final ChatActivity screen = controller.get();
        // Three rows are the seeded history with user 3. The screen's socket must also exist and
        // be registered as user 1, or the send below would fail.
        TestServers.waitFor(() -> screen.chatAdapter != null && screen.chatAdapter.getCount() == 3
                && screen.socketClient != null && chat.online("1"));
        assertEquals("玉镯还有吗", last(screen));

        ((EditText) screen.findViewById(R.id.text)).setText("还有一只");
        screen.findViewById(R.id.send_btn).performClick();
        // Both must hold: the peer received the frame, and the screen appended its own copy, going
        // from 3 to 4 rows.
        TestServers.waitFor(() -> peerInbox.size() == 1 && screen.chatAdapter.getCount() == 4);
        MessageBean received = new Gson().fromJson(peerInbox.get(0), MessageBean.class);
        assertEquals("1", received.getSendUser());
        assertEquals("还有一只", received.getContent());
        assertEquals("还有一只", last(screen));
        // The input field is emptied after a send that succeeds.
        assertEquals("", ((EditText) screen.findViewById(R.id.text)).getText().toString());

        // A type 11 frame addressed to user 1, as if the seller had typed it; the time field is
        // the current millis as a string.
        peer.send("{\"sendUser\":\"3\",\"receiveUser\":\"1\",\"type\":11,\"content\":\"好的\",\"isImage\":\"0\","
                + "\"recever\":true,\"time\":\"" + System.currentTimeMillis() + "\"}");
        TestServers.waitFor(() -> screen.chatAdapter.getCount() == 5);
        assertEquals("好的", last(screen));
        // The first screen is destroyed so that the reopened one has to load its history from the
        // server.
        controller.pause().stop().destroy();

        // Opened again, the screen's history comes from the server's records: both messages are there.
        final ChatActivity again = openChat().get();
        TestServers.waitFor(() -> again.chatAdapter != null && again.chatAdapter.getCount() == 5);
        // Indices start at 0: index 3 is the message this test sent and index 4 is the reply,
        // giving 5 rows.
        assertEquals("还有一只", again.messages.get(3).getContent());
        assertEquals("好的", last(again));
    }

    @Test
    public void aStoppedChatOpenedForAnotherContactShowsThatContactsMessages() throws Exception {
        // The peer logs in as user 2 so it can message the screen after the screen switches to
        // that contact.
        peerLogsIn("2");
        ActivityController<ChatActivity> controller = openChat();
        final ChatActivity screen = controller.get();
        TestServers.waitFor(() -> screen.chatAdapter != null && screen.chatAdapter.getCount() == 3);
        // The screen is stopped before newIntent, so the new extras arrive through restart and
        // resume as they would for a screen brought back.
        controller.pause().stop();

        Intent other = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        other.putExtra("username", "2");
        other.putExtra("nickname", "示例店铺");
        controller.newIntent(other).restart().resume();
        // The shop has no records with this user; its new message is the only row.
        TestServers.waitFor(() -> "没有记录了".equals(ShadowToast.getTextOfLatestToast()) && chat.online("1"));
        // The old contact's three rows are gone once the screen has switched.
        assertEquals(0, screen.chatListView.getCount());
        peer.send("{\"sendUser\":\"2\",\"receiveUser\":\"1\",\"type\":11,\"content\":\"你好\",\"isImage\":\"0\","
                + "\"recever\":true,\"time\":\"" + System.currentTimeMillis() + "\"}");
        TestServers.waitFor(() -> screen.chatAdapter != null && screen.chatAdapter.getCount() == 1);
        assertEquals("你好", last(screen));
        // The receiver id is taken from the new intent.
        assertEquals("2", screen.receiverId);
    }

    @Test
    public void emptyTextOrALostConnectionIsNotSent() throws Exception {
        peerLogsIn();
        final ChatActivity screen = openChat().get();
        TestServers.waitFor(() -> screen.chatAdapter != null && screen.socketClient != null && chat.online("1"));

        ((EditText) screen.findViewById(R.id.text)).setText("");
        screen.findViewById(R.id.send_btn).performClick();
        // Empty text is refused on the device with a toast, and no frame is sent.
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        // Stopping the server closes the screen's socket, which the test sees as socketAlive
        // turning false.
        chat.stop();
        TestServers.waitFor(() -> !screen.socketAlive);
        ((EditText) screen.findViewById(R.id.text)).setText("在吗");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("服务器连接异常", ShadowToast.getTextOfLatestToast());
        // A failed send leaves the text in the field, and the peer has received neither attempt.
        assertEquals("在吗", ((EditText) screen.findViewById(R.id.text)).getText().toString());
        assertTrue(peerInbox.isEmpty());
    }
}
