/*
 * On the loader thread, each message moves one task from the loader into its thread pool and then
 * blocks until a finished task returns a permit.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.os.Handler;
import android.os.Message;

class LoaderThreadHandler extends Handler {

    final LoaderThread loaderThread;

    LoaderThreadHandler(LoaderThread loaderthread) {
        super();
        loaderThread = loaderthread;
    }

    public void handleMessage(Message message) {
        loaderThread.imageLoader.threadPool.execute(loaderThread.imageLoader.takeTask());
        try {
            // Waiting here caps the tasks in flight at the permits threadSemaphore holds; an
            // interrupt simply ends the wait.
            loaderThread.imageLoader.threadSemaphore.acquire();
            return;
        } catch (InterruptedException interruptedexception) {
            return;
        }
    }
}
