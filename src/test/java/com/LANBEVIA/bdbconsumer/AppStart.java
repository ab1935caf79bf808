/*
 * Starts the local API and chat servers, launches the app from FlashActivity under Robolectric,
 * follows the screens it opens to MainFragmentActivity, then clicks each of the five tabs and
 * prints the visible texts. The same launch, follow, settle and screenText helpers are public
 * static so other tests can drive screens the same way. Hosts and ports are assigned in AppConfig
 * and HttpApi before any activity is built, because the app reads them when it connects.
 */
package com.LANBEVIA.bdbconsumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.LANBEVIA.bdbconsumer.main.activity.welcom.FlashActivity;
import com.LANBEVIA.bdbconsumer.main.activity.welcom.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ChatServer;
import stubserver.StubServer;

/**
 * The program's start: runs the stand-in API and chat servers on this machine, launches the app from its
 * launcher (FlashActivity) under Robolectric, follows it (through the first-launch guide) to the
 * main screen and prints what each of its five tabs shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private StubServer server;
    private ChatServer chat;

    /**
     * Null checks cover a start that failed before a server was assigned. The chat server is
     * stopped first because it was built on top of the API server.
     */
    @After
    public void stopServer() {
        if (chat != null) {
            chat.stop();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        // startApi also points HttpApi's hosts at the new server.
        server = TestServers.startApi();
        System.out.println("stub API server at " + HttpApi.apiHost);
        chat = new ChatServer(server, 0);
        chat.start();
        // The chat port must be set before launch, because the socket service started from
        // FlashActivity connects using it.
        AppConfig.port = chat.port();
        System.out.println("chat server at ws://127.0.0.1:" + chat.port());
        MainFragmentActivity main = launch();
        int[] tabs = {R.id.tv_main, R.id.tv_auction, R.id.tv_sort, R.id.tv_msg, R.id.tv_mine};
        // Each click is followed by settle, so the printed text is the tab's content after its
        // answers arrived.
        for (int tab : tabs) {
            TextView tabView = (TextView) main.findViewById(tab);
            tabView.performClick();
            settle(main);
            System.out.println("== " + main.getClass().getSimpleName() + ", tab " + tabView.getText() + " ==");
            System.out.print(screenText(main.getWindow().getDecorView()));
        }
    }

    /**
     * Launches the app from FlashActivity as the launcher does, runs each service it asks for, and
     * follows the started screens (the guide on a first launch, via its button) to the main screen.
     */
    public static MainFragmentActivity launch() {
        Activity next = splash();
        // On a first launch the guide screen comes first, and clicking the first child of
        // maxEmptyLayout moves on from it.
        if (next instanceof WelcomeActivity) {
            ((ViewGroup) next.findViewById(R.id.maxEmptyLayout)).getChildAt(0).performClick();
            next = follow(next);
        }
        return (MainFragmentActivity) next;
    }

    /** FlashActivity, with the chat socket pointed at this machine, to the screen it opens. */
    public static Activity splash() {
        // Set before FlashActivity is built, so the services it starts connect to this machine.
        AppConfig.socketHost = "127.0.0.1";
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Robolectric only records started services, so each one is built here and its
        // onStartCommand is run until the queue is empty.
        for (Intent service; (service = shadowOf(flash).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName())
                        .asSubclass(Service.class);
                System.out.println("FlashActivity starts " + cls.getSimpleName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // the splash animation, then NextPageRunnable after FlashActivity.splashDelay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The activity FlashActivity started is built and returned.
        return follow(flash);
    }

    private static Activity follow(Activity from) {
        // peek leaves the intent queued. The two-argument follow then consumes it with
        // getNextStartedActivity and checks its class.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            System.out.println(from.getClass().getSimpleName() + " -> " + cls.getSimpleName());
            return follow(from, cls);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen the activity started last, which must be of this class. */
    public static <T extends Activity> T follow(Activity from, Class<T> to) {
        // If the started class differs from the expected one, the test fails here instead of
        // building the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(to, intent).setup().get();
    }

    /** Runs the main looper until the screen's texts stop changing (the answers arrived). */
    public static void settle(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        String last = null;
        // Gives up after 10 seconds without failing, even if the text never stops changing.
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs queued main-thread work, then sleeps 20 ms of real time so network
            // threads can deliver answers.
            shadowOf(Looper.getMainLooper()).idle();
            String now = screenText(root);
            // last starts as null, so the first pass always counts as a change.
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 500) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The visible texts of the view tree, one per line. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty texts are appended depth-first in child order, each indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
