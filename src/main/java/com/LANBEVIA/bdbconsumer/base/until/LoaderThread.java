/*
 * Gives the image loader a looper thread with its own handler for queued load requests.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.os.Looper;

class LoaderThread extends Thread {

    final ImageLoader imageLoader;

    LoaderThread(ImageLoader imageloader) {
        super();
        imageLoader = imageloader;
    }

    public void run() {
        Looper.prepare();
        imageLoader.threadHandler = new LoaderThreadHandler(this);
        // Signals that threadHandler is now assigned, so code waiting on handlerSemaphore can post
        // to it.
        imageLoader.handlerSemaphore.release();
        Looper.loop();
    }
}
