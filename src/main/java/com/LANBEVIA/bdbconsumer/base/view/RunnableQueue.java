/*
 * Posts a Runnable to run on the main thread after a fixed delay of one animation frame.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs posted work on the main thread, one animation frame later.
 */
final class RunnableQueue {
    private static final int FRAME_DELAY = 16;
    /**
     * Bound to the main looper, so work posted from any thread runs there.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private RunnableQueue() {
    }

    static void post(Runnable runnable) {
        handler.postDelayed(runnable, FRAME_DELAY);
    }
}
