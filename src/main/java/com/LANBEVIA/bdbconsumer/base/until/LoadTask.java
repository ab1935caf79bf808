/*
 * Decodes one URL's bitmap at the target view's measured size on a pool thread, caches it, and
 * posts the cached bitmap with its view and URL to the loader's UI handler.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadTask implements Runnable {

    final ImageLoader imageLoader;

    final ImageView imageView;

    final String url;

    LoadTask(ImageLoader imageloader, ImageView imageview, String s) {
        super();
        imageLoader = imageloader;
        imageView = imageview;
        url = s;
    }

    public void run() {
        SizeHolder sizeholder = imageLoader.getImageViewSize(imageView);
        int i = sizeholder.width;
        int j = sizeholder.height;
        Bitmap bitmap = imageLoader.decodeSampledBitmap(url, i, j);
        imageLoader.addBitmapToCache(url, bitmap);
        LoadResult loadresult = new LoadResult(imageLoader);
        // The bitmap sent is the one read back from the cache, not the local decoded reference.
        loadresult.bitmap = imageLoader.getBitmapFromCache(url);
        loadresult.imageView = imageView;
        loadresult.url = url;
        Message message = Message.obtain();
        message.obj = loadresult;
        imageLoader.uiHandler.sendMessage(message);
        // Releasing the permit last lets LoaderThreadHandler dispatch its next task only after
        // this one has posted its result.
        imageLoader.threadSemaphore.release();
    }
}
