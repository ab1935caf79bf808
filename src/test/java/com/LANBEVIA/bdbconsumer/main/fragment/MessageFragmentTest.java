/*
 * Tests the main screen's messages tab against the stub HTTP server and a chat server that each
 * test starts and then stops. messageTab clicks the tab, finds MessageFragment and waits until
 * both the counts and the conversation list have loaded. rowText renders one list row to read one
 * of its text views. The first test checks the badges and the newest conversation and opens its
 * chat. It then cycles the main activity to see the unread count cleared. The second test searches
 * through the tab's search input.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ChatServer;

/** The message centre — notice badges, newest conversations with unread counts, search. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends TestServers {

    private ChatServer chat;

    @Before
    public void setUp() throws Exception {
        logIn();
        // The chat server is started on the HTTP stub, so conversations and history come from the
        // same seeded data.
        chat = TestServers.startChat(server);
    }

    @After
    public void tearDown() {
        // Stopped after each test so that the next test starts its own.
        chat.stop();
    }

    private static MessageFragment messageTab(MainFragmentActivity main) throws Exception {
        main.findViewById(R.id.tv_msg).performClick();
        // Idling runs the fragment transaction before the manager's fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment tab = null;
        // Keeps the last MessageFragment found among the manager's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                tab = (MessageFragment) f;
            }
        }
        final MessageFragment found = tab;
        // The counts and the conversations come back apart: wait for both.
        TestServers.waitFor(() -> found.adapter != null && found.newMsg.getSysmsg() != null
                && !found.loadingDialog.isShowing());
        return found;
    }

    private static String rowText(MessageFragment tab, int position, int id) {
        ListView list = tab.listView;
        // The row is rendered afresh with no convertView, so it reflects the adapter's current
        // data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsNoticeCountsAndNewestConversationsAndOpensTheChat() throws Exception {
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        MainFragmentActivity main = controller.get();
        final MessageFragment tab = messageTab(main);

        // The four badges match the single notice and the order message the stub seeds.
        assertEquals("1", tab.noticeBadge.getText().toString());
        assertEquals("系统维护通知", tab.sysMsgBadge.getText().toString());
        assertEquals("1", tab.chatBadge.getText().toString());
        assertEquals("您的订单已发货", tab.orderMsgBadge.getText().toString());
        assertEquals(1, tab.messages.size());
        assertEquals("老张", rowText(tab, 0, R.id.tv_name));
        assertEquals("玉镯还有吗", rowText(tab, 0, R.id.tv_content));
        // The seeded conversation has two unread messages.
        assertEquals("2", rowText(tab, 0, R.id.tv_badge));

        // The rendered row is passed in as the clicked view; the intent the activity then started
        // is read next.
        tab.listView.performItemClick(tab.listView.getAdapter().getView(0, null, tab.listView), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is addressed by the peer's user id 3, with the nickname for display.
        assertEquals("3", next.getStringExtra("username"));
        assertEquals("老张", next.getStringExtra("nickname"));
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, next).create().start();
        final ListView history = (ListView) chatScreen.get().findViewById(R.id.msgList);
        // The history holds three messages, loaded after create and start alone.
        TestServers.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 3);
        // The chat screen is stopped and destroyed before the main activity resumes, as when the
        // user leaves it.
        chatScreen.stop().destroy();

        // Back on the tab, the conversation that was read has no unread count.
        controller.pause().stop().restart().resume();
        // The restart reloads the tab; waiting for every part keeps the row from being read before
        // the refreshed list is bound.
        TestServers.waitFor(() -> !tab.loadingDialog.isShowing() && tab.newMsg.getSysmsg() != null
                && !tab.query.getData().isEmpty() && tab.messages.size() == 1);
        assertEquals(View.GONE, tab.listView.getAdapter().getView(0, null, tab.listView)
                .findViewById(R.id.tv_badge).getVisibility());
    }

    @Test
    public void searchFindsMatchingMessagesOrSaysThereAreNone() throws Exception {
        final MessageFragment tab = messageTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get());

        ((EditText) tab.searchInput).setText("在");
        // A click on emptyLayout_node submits the search for the typed text.
        tab.getView().findViewById(R.id.emptyLayout_node).performClick();
        TestServers.waitFor(() -> !tab.loadingDialog.isShowing());
        // Two messages contain the term, in the order the stub returns them.
        assertEquals(2, tab.messages.size());
        assertEquals("在的", tab.messages.get(0).getContent());
        assertEquals("在吗", tab.messages.get(1).getContent());

        tab.searchInput.setText("拍卖");
        tab.getView().findViewById(R.id.emptyLayout_node).performClick();
        TestServers.waitFor(() -> !tab.loadingDialog.isShowing());
        assertEquals(0, tab.messages.size());
        // With no match, the list is emptied and the button text changes to offer a return to all
        // messages.
        assertEquals("没有查到相关消息,返回全部消息", tab.sendButton.getText().toString());
    }
}
