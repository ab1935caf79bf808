/*
 * Clears Universal Image Loader's memory cache, but only after checking isInited, so the cache is
 * cleared only once the loader has a configuration. It then asks the VM to collect garbage.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.app.Activity;

/**
 * Frees what can be rebuilt when the system asks an activity to trim its memory.
 */
public class MemoryReleaser {

    public void release(Activity activity) {
        com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
        }
        System.gc();
    }
}
