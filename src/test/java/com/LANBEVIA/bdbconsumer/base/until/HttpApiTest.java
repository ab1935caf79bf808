/*
 * Drives HttpApi and HttpRequestClient against a StubServer on the loopback address, and checks
 * what reaches a JsonResponseCallback and on which thread. setUp starts the server and points the
 * static HttpApi.apiHost at it. tearDown puts the saved host back, so later tests see the host
 * they expect. Each test fires one request, then await pumps the main looper until the Recorder
 * holds a result, either a parsed JSON envelope or a failure.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.http.HttpRequestClient;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.http.RequestParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;

import stubserver.StubServer;

/**
 * The HTTP layer, through HttpApi, against the stand-in API server (stubs/java/stubserver).
 * It needs only a Context, so a plain Application stands for the app's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpApiTest {

    private StubServer server;
    /**
     * HttpApi.apiHost is static and shared by every test in the process, so its value before the
     * test is kept here and restored in tearDown.
     */
    private String savedApiHost;
    private Context context;

    /** Records what the HTTP layer hands back, and on which thread. */
    static class Recorder extends JsonResponseCallback {
        /**
         * A finished call sets response or failure. done marks that either callback ran, and
         * thread records where it ran so tests can compare it with the main looper's thread.
         */
        JSONObject response;
        Throwable failure;
        String failureText;
        Thread thread;
        boolean done;

        Recorder(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONObject response) {
            this.response = response;
            thread = Thread.currentThread();
            done = true;
        }

        @Override
        protected void onFailure(Throwable throwable, String text) {
            failure = throwable;
            failureText = text;
            thread = Thread.currentThread();
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The port is not fixed here; the actual one is read back through server.port() below.
        server = new StubServer(0);
        server.start();
        savedApiHost = HttpApi.apiHost;
        HttpApi.apiHost = "http://127.0.0.1:" + server.port();
    }

    @After
    public void tearDown() {
        // The host is restored before the server is stopped, so it is reset even if stop throws.
        HttpApi.apiHost = savedApiHost;
        server.stop();
    }

    @Test
    public void signedRequest_isAnsweredOnTheMainThread() throws Exception {
        Recorder callback = new Recorder(context);
        // HttpApi builds the whole request from the path, an empty data map and an empty service
        // name, and the server answers it with status 0 and a positive time.
        HttpApi.postJsonWithService("/interface/sys/systemtime", new HashMap<String, Object>(), "", callback);
        await(callback);

        assertNull(callback.failure);
        assertEquals("0", callback.response.getString("status"));
        assertTrue(callback.response.getLong("time") > 0);
        // The HTTP work runs off the test's call, but the callback must arrive on the main
        // looper's thread, where await's idle() calls run the posted work.
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test
    public void wrongKey_getsTheErrorEnvelope() throws Exception {
        // These parameters are built by hand so the key can be one the server rejects.
        RequestParams params = new RequestParams();
        params.put("data", "{}");
        params.put("partnerid", "PARTNER_ID");
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("version", "2.0");
        params.put("service", "");
        params.put("key", "0123456789abcdef0123456789abcdef");
        Recorder callback = new Recorder(context);
        // This request bypasses HttpApi and posts straight through HttpRequestClient to the same
        // host.
        new HttpRequestClient().post(context, HttpApi.apiHost + "/interface/sys/systemtime", params, callback);
        await(callback);

        assertNull(callback.failure);
        // A rejected key still counts as an answered request. onSuccess gets an envelope whose
        // status is not "0" and whose msg is non-empty, and onFailure is not called.
        assertFalse("0".equals(callback.response.getString("status")));
        assertFalse(callback.response.getString("msg").isEmpty());
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test
    public void serverNotAnswering_endsInOnFailure() throws Exception {
        // Binding port 0 lets the system choose a free port. Closing the socket right away leaves
        // a port number with no listener, so the connection is refused.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        HttpApi.apiHost = "http://127.0.0.1:" + closedPort;

        Recorder callback = new Recorder(context);
        HttpApi.postJsonWithService("/interface/sys/systemtime", new HashMap<String, Object>(), "", callback);
        await(callback);

        // A refused connection goes to onFailure, and it is also delivered on the main looper's
        // thread.
        assertNull(callback.response);
        assertNotNull(callback.failure);
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
    }

    @Test
    public void upload_isStoredAndServedBack() throws Exception {
        // A real 4×4 PNG written to a temporary file gives the upload actual image bytes;
        // deleteOnExit removes the file when the JVM exits.
        File png = File.createTempFile("upload", ".png");
        png.deleteOnExit();
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageBean image = new ImageBean();
        image.setFile(png);
        image.setName(png.getName());

        Recorder callback = new Recorder(context);
        HttpApi.uploadImage("/interface/file/upload.shtml", image, "sms", callback);
        await(callback);

        assertNull(callback.failure);
        assertEquals("0", callback.response.getString("status"));
        // The response's path is a URL the server serves. Fetching it and reading one byte shows
        // the uploaded file was stored and is not empty.
        HttpURLConnection connection = (HttpURLConnection) new URL(callback.response.getString("path")).openConnection();
        assertEquals(200, connection.getResponseCode());
        InputStream in = connection.getInputStream();
        assertTrue(in.read() != -1);
        in.close();
    }

    /** Runs the main looper until the callback fired, for at most about ten seconds. */
    private static void await(Recorder callback) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about ten seconds. Each round first runs whatever the
        // HTTP layer has posted to the main looper, which is how the callback gets delivered.
        for (int i = 0; i < 500 && !callback.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test, rather than hanging it, when neither callback ran in time.
        assertTrue("no callback within 10 s", callback.done);
    }
}
