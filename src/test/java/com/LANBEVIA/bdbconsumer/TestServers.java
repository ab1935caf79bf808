package com.LANBEVIA.bdbconsumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.ChatServer;
import stubserver.StubServer;

/**
 * Test support: starts the stand-in API server on this machine, points the app's hosts at it, and
 * waits for the app's asynchronous answers by running the main looper.
 */
public final class TestServers {

    private TestServers() {
    }

    /** Starts a fresh server from stubs/data and points HttpApi's hosts at it. */
    public static StubServer startApi() throws IOException {
        StubServer server = new StubServer(0);
        server.start();
        HttpApi.apiHost = "http://127.0.0.1:" + server.port();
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
        AppConfig.socketHost = "127.0.0.1";
        AppConfig.port = chat.port();
        Application app = RuntimeEnvironment.getApplication();
        SocketService service = Robolectric.buildService(SocketService.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class),
                service.onBind(new Intent(app, SocketService.class)));
        return chat;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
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
}
