/*
 * Runs each POST on a pooled daemon thread. post files a Request under its context. run builds the
 * body from RequestParams, sends it over HttpURLConnection and reads the reply as UTF-8. deliver
 * then posts the outcome to the main thread. When a request ends, finished removes its entry;
 * cancelRequests removes all the entries of a context and sets their cancelled flags. The requests
 * map is shared by the caller's thread and the workers, so every access holds its lock.
 */
package com.LANBEVIA.bdbconsumer.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each request as a POST of RequestParams' entity on a background thread and reports to its
 * callback on the main thread. Requests are filed under the context they were posted with, so that
 * cancelRequests can drop them; a cancelled request reports nothing.
 */
public class HttpRequestClient {

    /**
     * Both timeouts are in milliseconds. An expired timeout raises an IOException, which reaches
     * onFailure.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpRequestClient");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Each context maps to the requests posted with it that have neither finished nor been
     * cancelled; finished removes a list once it is empty.
     */
    private final Map<Context, List<Request>> requests = new WeakHashMap<Context, List<Request>>();

    /**
     * The request is filed before it is submitted, so finished always finds it, even if the worker
     * ends at once.
     */
    public void post(Context context, String url, RequestParams params, ResponseCallback callback) {
        Request request = new Request(context, url, params, callback);
        synchronized (requests) {
            List<Request> list = requests.get(context);
            if (list == null) {
                list = new ArrayList<Request>();
                requests.put(context, list);
            }
            list.add(request);
        }
        // future is set only after submit returns, so a cancel that comes earlier only sets the
        // flag, which run and deliver check.
        request.future = executor.submit(request);
    }

    /**
     * The whole list is removed first, so requests that end later find nothing in finished. With
     * mayInterruptIfRunning false, a request that is already sending runs to its end but reports
     * nothing.
     */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        List<Request> list;
        synchronized (requests) {
            list = requests.remove(context);
        }
        if (list != null) {
            for (Request request : list) {
                request.cancel(mayInterruptIfRunning);
            }
        }
    }

    private void finished(Request request) {
        synchronized (requests) {
            List<Request> list = requests.get(request.context);
            if (list != null) {
                list.remove(request);
                if (list.isEmpty()) {
                    requests.remove(request.context);
                }
            }
        }
    }

    private class Request implements Runnable {
        final Context context;
        final String url;
        final RequestParams params;
        final ResponseCallback callback;
        /**
         * The handler is bound to the main looper, so callbacks run on the UI thread whatever
         * thread created the request.
         */
        final Handler handler = new Handler(Looper.getMainLooper());
        volatile Future<?> future;
        volatile HttpURLConnection connection;
        volatile boolean cancelled = false;

        Request(Context context, String url, RequestParams params, ResponseCallback callback) {
            this.context = context;
            this.url = url;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // The body is built on the worker, so a multipart entity that reads files does its
                // reading off the main thread.
                HttpEntity entity = params.buildEntity();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // The connection is published before the cancelled check, so any cancel from this
                // point on can disconnect it.
                connection = conn;
                if (cancelled) {
                    return;
                }
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                Header contentType = entity.getContentType();
                if (contentType != null) {
                    conn.setRequestProperty("Content-Type", contentType.getValue());
                }
                OutputStream out = conn.getOutputStream();
                try {
                    entity.writeTo(out);
                } finally {
                    out.close();
                }
                int code = conn.getResponseCode();
                // A non-200 answer keeps its body in the error stream, which may be null; read
                // turns null into "".
                String body = read(code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream());
                if (code == HttpURLConnection.HTTP_OK) {
                    deliver(body, null);
                } else {
                    // For example, a 500 answer with an empty body reports the content "HTTP 500",
                    // together with an IOException that carries the status message.
                    deliver(body.length() > 0 ? body : "HTTP " + code,
                            new IOException("HTTP " + code + " " + conn.getResponseMessage()));
                }
            } catch (Throwable e) {
                // Catching Throwable sends runtime errors to onFailure as well, instead of letting
                // them end the worker.
                deliver(e.toString(), e);
            } finally {
                // disconnect and finished run on every path, including the early return after a
                // cancel.
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
                finished(this);
            }
        }

        private String read(InputStream in) throws IOException {
            if (in == null) {
                return "";
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        }

        private void deliver(final String content, final Throwable error) {
            // The flag is checked here to skip posting at all. It is checked again on the main
            // thread, because a cancel can arrive while the message waits in the queue.
            if (cancelled) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        return;
                    }
                    if (error == null) {
                        callback.onResponseText(content);
                    } else {
                        callback.onFailure(error, content);
                    }
                }
            });
        }

        void cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(mayInterruptIfRunning);
            }
            HttpURLConnection conn = connection;
            // Disconnecting makes a blocking read or write in the worker fail, so the worker ends
            // sooner; that failure goes unreported because cancelled is already set.
            if (mayInterruptIfRunning && conn != null) {
                conn.disconnect();
            }
        }
    }
}
