/*
 * Handler that gives the bitmap a DecodeTask posts back to the callback, together with the path it
 * was created for, on the thread whose Looper it was bound to at construction.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 将解码结果交给回调
 */
class CallbackHandler extends Handler
{
    final BitmapLoader loader;

    final BitmapCallback callback;

    final String path;

    CallbackHandler(BitmapLoader loader, BitmapCallback callback,
                    String path)
    {
        this.loader = loader;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // msg.obj is null if decoding failed.
        callback.onBitmapLoaded((Bitmap) msg.obj, path);
    }
}
