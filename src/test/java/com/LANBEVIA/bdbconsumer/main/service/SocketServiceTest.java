/*
 * Tests how SocketService turns chat messages into notifications while no chat screen is bound.
 * setUp starts a ChatServer on a free port, points AppConfig at it and gives Robolectric's
 * MediaPlayer media info for any source. It then logs in and connects a peer client that announces
 * itself as user 3 when it opens. startService runs the service as the app would and waits until
 * user 1 is online. peerSays sends a chat message from 3 to 1, and shown reads the first posted
 * notification. The tests vary the saved message settings to check text, sound, vibration, image
 * messages and quiet hours.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.LANBEVIA.bdbconsumer.TestServers;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketClientImpl;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketListener;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

import stubserver.ChatServer;

/** Chat messages that arrive while no chat screen is open become notifications, as the message settings say. */
@RunWith(RobolectricTestRunner.class)
public class SocketServiceTest extends TestServers {

    private ChatServer chat;
    private WebSocketClientImpl peer;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, which is read back through port().
        chat = new ChatServer(server, 0);
        chat.start();
        AppConfig.socketHost = "127.0.0.1";
        AppConfig.port = chat.port();
        // Robolectric's MediaPlayer needs media info for every data source it is given; an empty
        // MediaInfo for any source lets the service play its alert sound.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
        logIn();
        peer = new WebSocketClientImpl();
        peer.connect("ws://127.0.0.1:" + chat.port(), new WebSocketListener() {
            @Override
            public void onOpen() {
                // The first frame, type 1, registers the peer as user 3 so that the server routes
                // messages to and from it.
                peer.send("{\"sendUser\":\"3\",\"receiveUser\":\"0\",\"type\":1}");
            }

            @Override
            public void onMessage(String text) {
            }

            @Override
            public void onClose(int code, String reason) {
            }
        });
        // The peer must be online before any test sends a message.
        TestServers.waitFor(() -> chat.online("3"));
    }

    @After
    public void tearDown() {
        // The peer is closed before the server stops.
        peer.close();
        chat.stop();
    }

    /** The message settings as SendSetActivity's SaveSettingsCallback stores them. */
    private static void settings(String receiveOrNot, String begin, String end) {
        // All values are stored as strings; music_remind and shake_remind are the same in every
        // test, and only the receive flag and the hours vary.
        prefs().edit().putString("receive_or_not", receiveOrNot).putString("b_time", begin).putString("e_time", end)
                .putString("music_remind", "1").putString("shake_remind", "0").commit();
    }

    /** SocketService as the app starts it in the background (FlashActivity, LoginCallback), no chat screen bound. */
    private void startService() throws Exception {
        Robolectric.buildService(SocketService.class).create().startCommand(0, 1);
        // User 1 coming online means the service has connected and registered the logged-in user.
        TestServers.waitFor(() -> chat.online("1"));
    }

    private void peerSays(String content, String isImage) {
        // Type 11 carries a chat message; content and isImage are pasted into the JSON unescaped,
        // so content must not contain quotes or backslashes.
        peer.send("{\"sendUser\":\"3\",\"receiveUser\":\"1\",\"type\":11,\"content\":\"" + content
                + "\",\"isImage\":\"" + isImage + "\",\"recever\":true,\"time\":\"" + System.currentTimeMillis() + "\"}");
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing has been posted, so callers can poll for the first
        // notification.
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    private static String text(Notification n) {
        // EXTRA_TEXT holds the notification's body text.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void aMessageInTheBackgroundIsNotifiedAndOpensItsChat() throws Exception {
        // Receiving is on, with quiet hours from 21:00 to 09:00.
        settings("1", "21:00", "09:00");
        startService();

        peerSays("玉镯还有吗", "0");
        TestServers.waitFor(() -> shown() != null);
        assertEquals("玉镯还有吗", text(shown()));
        // The notification's pending intent opens ChatActivity for the sender.
        Intent open = shadowOf(shown().contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("username"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator ran for 1000 ms for this message.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        peerSays("http://127.0.0.1/files/1.jpg", "1");
        // An image message is notified with a fixed 图片 text instead of its URL.
        TestServers.waitFor(() -> "图片".equals(text(shown())));
    }

    @Test
    public void doNotDisturbHoursHoldNotificationsBack() throws Exception {
        // Do-not-disturb on, all day long.
        settings("0", "00:00", "23:59");
        startService();
        peerSays("在吗", "0");
        // There is nothing to wait for when no notification should appear, so waitFor is pumped
        // for one second to let the message arrive and be handled before checking that none was
        // posted.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            TestServers.waitFor(() -> true);
            Thread.sleep(20);
        }
        assertTrue(shown() == null);

        // Switching the receive flag to 1 over the same hours lets the next message through.
        settings("1", "00:00", "23:59");
        peerSays("在的", "0");
        TestServers.waitFor(() -> shown() != null);
        assertEquals("在的", text(shown()));
    }

    @Test
    public void quietHoursWithinOneHourAreReadByTheMinute() {
        // Quiet from X:30 round the clock to X:10, X being another hour than now: now is inside them.
        String other = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12 ? "20" : "11";
        assertFalse(new SocketService().isOutsideQuietHours(other + ":30", other + ":10"));
    }
}
