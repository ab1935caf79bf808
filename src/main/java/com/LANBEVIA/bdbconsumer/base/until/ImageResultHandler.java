/*
 * Applies decoded bitmaps to their image views on the handler's thread, skipping any view whose
 * tag has since moved to another URL and any bitmap already recycled.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageResultHandler extends Handler {
    final ImageLoader imageLoader;

    ImageResultHandler(ImageLoader imageloader) {
        super();
        imageLoader = imageloader;
    }

    public void handleMessage(Message message) {
        LoadResult loadresult = (LoadResult) message.obj;
        ImageView imageview = loadresult.imageView;
        Bitmap bitmap = loadresult.bitmap;
        String s = loadresult.url;
        // Views are reused across URLs, so without this check a late result for an old URL would
        // overwrite the newer image.
        if (imageview.getTag().toString().equals(s) && !bitmap.isRecycled()) {
            imageview.setImageBitmap(bitmap);
        }
    }
}
