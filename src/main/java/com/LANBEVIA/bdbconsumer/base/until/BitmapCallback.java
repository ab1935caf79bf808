/*
 * Callback receiving a decoded bitmap, possibly null, with its source path.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;

/**
 * 图片异步加载回调
 */
public interface BitmapCallback
{

    public void onBitmapLoaded(Bitmap bitmap, String path);
}
