/*
 * Carries one decoded bitmap with its target view and URL from a LoadTask to ImageResultHandler
 * inside a Message.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.widget.ImageView;

class LoadResult {
    Bitmap bitmap;
    final ImageLoader imageLoader;

    ImageView imageView;

    String url;

    LoadResult(ImageLoader imageloader) {
        super();
        imageLoader = imageloader;
    }
}
