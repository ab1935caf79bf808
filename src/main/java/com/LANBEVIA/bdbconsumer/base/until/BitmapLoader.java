/*
 * Decodes image files off the calling thread. loadBitmap queues a DecodeTask on a one-thread
 * executor, so decodes run one at a time in submission order, and each result returns through a
 * CallbackHandler. The shared instance is created eagerly when the class loads.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片异步获取类
 */
public class BitmapLoader
{
    private static BitmapLoader instance = new BitmapLoader();

    /**
     * 单线程解码线程池
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * 当前图片缩放系数计算
     */
    private int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth,
                                      int reqHeight) {

        // A zero requested dimension, as DecodeTask passes for a null size, means decoding at full
        // size.
        if (0 == reqWidth || 0 == reqHeight) {
            return 1;
        }

        int srcWidth = opt.outWidth;
        int srcHeight = opt.outHeight;
        int inSampleSize = 1;

        if (srcWidth > reqWidth || srcHeight > reqHeight) {

            int widthRatio = Math.round((float) srcWidth / reqWidth);
            int heightRatio = Math.round((float) srcHeight / reqHeight);
            // The smaller ratio keeps the result at least as large as requested on one side; e.g.
            // 4000x3000 for 1000x1000 gives ratios 4 and 3, so 3.
            inSampleSize = Math.min(widthRatio, heightRatio);

        }
        return inSampleSize;
    }

    /**
     * 当前图片解码
     */
    Bitmap decodeSampledBitmap(String pathName, int reqWidth,
                               int reqHeight)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; the second
        // pass decodes with the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 获取Loader实例
     */
    public static BitmapLoader getInstance()
    {
        return instance;
    }

    /**
     * 图片加载方法<br>
     * 异步解码后通过回调返回结果，返回值总是空
     */
    public Bitmap loadBitmap(String path, Point size, BitmapCallback callback)
    {
        Bitmap currentBitmap = null;
        // The handler is built on the calling thread, which therefore needs a Looper.
        CallbackHandler handlers = new CallbackHandler(this, callback, path);
        if (null == currentBitmap)
            executor.execute(new DecodeTask(this, path, size, handlers));
        return currentBitmap;
    }

}
