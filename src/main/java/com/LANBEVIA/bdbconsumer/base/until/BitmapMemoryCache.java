/*
 * Each entry is sized by getByteCount, so eviction keeps the total within maxSize bytes. For
 * example, a 100x100 ARGB_8888 bitmap counts as 40000.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader's memory cache; maxSize is in bytes, because sizeOf returns the bitmap's byte count.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {
    BitmapMemoryCache(ImageLoader owner, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
