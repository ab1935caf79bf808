package com.LANBEVIA.bdbconsumer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

import java.io.IOException;
import java.util.concurrent.Callable;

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
