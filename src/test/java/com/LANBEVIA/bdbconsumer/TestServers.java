/*
 * Support base for server-backed tests. Around each test of a subclass it starts a fresh
 * StubServer and points HttpApi's hosts at it, and static helpers let tests log in, set a pay
 * password, wait on the main looper and find views by text or id across windows. waitFor runs
 * queued main-thread work between checks, which is how asynchronous callbacks arrive in these
 * tests. startChat wires a ChatServer to the same API server and registers the SocketService
 * binder for chat screens.
 */
package com.LANBEVIA.bdbconsumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.ChatServer;
import stubserver.StubServer;

/**
 * Test support: starts the stand-in API server on this machine (around each test of a subclass),
 * points the app's hosts at it, and waits for the app's asynchronous answers by running the main looper.
 */
public abstract class TestServers {

    /**
     * A fresh server is assigned before each test, so state does not carry over between tests.
     */
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = startApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts a fresh server from stubs/data and points HttpApi's hosts at it. */
    public static StubServer startApi() throws IOException {
        StubServer server = new StubServer(0);
        server.start();
        // Port 0 is passed to the server and the real port is read back with port().
        HttpApi.apiHost = "http://127.0.0.1:" + server.port();
        // Image URLs are served by the same local server as the API.
        HttpApi.imageHost = HttpApi.apiHost;
        return server;
    }

    /**
     * Starts a chat server that records into this API server, points the app's websocket at it, and
     * starts SocketService as the app does (its onStartCommand connects), bindable by chat screens.
     */
    public static ChatServer startChat(StubServer api) throws IOException {
        ChatServer chat = new ChatServer(api, 0);
        chat.start();
        // Host and port are set before SocketService is built, because its onStartCommand
        // connects.
        AppConfig.socketHost = "127.0.0.1";
        AppConfig.port = chat.port();
        Application app = RuntimeEnvironment.getApplication();
        SocketService service = Robolectric.buildService(SocketService.class).create().startCommand(0, 1).get();
        // Registers this service's binder, so a bindService call from a chat screen receives this
        // same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
                service.onBind(new Intent(app, SocketService.class)));
        return chat;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms of real time, running the main looper before each check, and fails
        // after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** The app's prefs, where LoginCallback stores the logged-in user. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** The logged-in state as LoginCallback stores it for the seeded user. */
    public static void logIn() {
        // Writes only token and id, and commit makes them visible before the method returns.
        prefs().edit().putString("token", "token-1").putString("id", "1").commit();
    }

    /** Sets the seeded user's pay password on the server. */
    public static void setPayPassword(String pwd) throws Exception {
        // A one-element array lets the callback set a flag, since the lambda below needs an
        // effectively final variable.
        final boolean[] done = new boolean[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", "token-1");
        params.put("paypwd", PasswordEncoder.encode(pwd));
        HttpApi.postJsonWithService("/interface/cash/setpwd.shtml", params, "cash",
                new JsonResponseCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        done[0] = true;
                    }
                });
        // Only onSuccess sets the flag, so a failed request ends in waitFor's timeout.
        waitFor(() -> done[0]);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first TextView in the tree showing exactly this text. */
    public static TextView findText(View view, String text) {
        // Depth-first search comparing full text. It returns null when no view matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check in the loop condition stops the search at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with this id in any window (popups included). */
    public static View window(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = windows.getRootView(name).findViewById(id);
            // isShown skips matches whose window or ancestors are hidden. Windows are tried in the
            // order getViewRootNames lists them.
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** The pay-password popup's input, in whichever window shows it. */
    public static EditText passwordInput() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            EditText found = findEdit(windows.getRootView(name));
            // Returns the first shown EditText found in any window.
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** Types the password on the pay-password popup's keypad. */
    public static void keyIn(PopupWindow popup, String pwd) {
        // Each character must match a key's exact text on the popup. A missing key makes findText
        // return null, and the click then fails.
        for (char c : pwd.toCharArray()) {
            findText(popup.getContentView(), String.valueOf(c)).performClick();
        }
    }
}
