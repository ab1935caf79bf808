/*
 * Sets up process-wide state when the application starts. It stores a static reference to itself,
 * initializes Fresco and Universal Image Loader, and installs a CrashHandler as the default
 * uncaught-exception handler. It also keeps a registry of live activities keyed by class name:
 * activities register through addActivity, and finishAll or finishActivity walk that registry to
 * close screens. getInstance returns null until onCreate has run.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.LANBEVIA.bdbconsumer.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.HashMap;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so it is null before the framework creates the application.
     */
    private static BaseApplication instance;

    /**
     * Keyed by fully qualified class name, so registering a second instance of the same activity
     * class replaces the first entry.
     */
    private HashMap<String, Activity> activities = new HashMap<>();

    /**
     * Public counter that nothing in this class reads or changes.
     */
    public int activeCount = 0;


    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The same placeholder drawable covers an empty URI, loading and failure. The default display
     * options cache on disk but not in memory, and RGB_565 bitmaps use 2 bytes per pixel.
     */
    public static void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.image_placeholder_def)
                .showImageOnLoading(R.drawable.image_placeholder_def)
                .showImageOnFail(R.drawable.image_placeholder_def)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Three download threads run below normal priority in FIFO order. The memory cache is 3 *
        // 1024 * 1024 = 3,145,728 bytes, and the disk cache holds at most 200 files named by an
        // MD5 hash. Connect and read timeouts are 5000 ms and 30000 ms.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCacheSize(3 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .discCacheFileCount(200)
                .imageDownloader(
                        new BaseImageDownloader(context, 5000, 30000)).build();
        ImageLoader.getInstance().init(config);
    }

    public void addActivity(Activity activity) {
        activities.put(activity.getClass().getName(), activity);
    }

    public void removeActivity(String name) {
        if (activities.containsKey(name)) {
            activities.remove(name);
        }
    }

    /**
     * Calls finish on each registered activity but leaves the map untouched; only removeActivity
     * removes entries, and finishActivity calls it.
     */
    public void finishAll() {
        for (String className : activities.keySet()) {
            activities.get(className).finish();

        }
    }


    public void finishActivity(String name) {
        if (activities.containsKey(name)) {
            activities.get(name).finish();
            // The entry is dropped after finishing so later lookups by this name no longer reach
            // the finished activity.
            removeActivity(name);

        }
    }

    public void exit() {
        // Ends the process at once, without running further activity lifecycle callbacks.
        System.exit(0);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of initialization so getInstance is usable from here on.
        instance = this;

        Fresco.initialize(getApplicationContext());

        initImageLoader(getApplicationContext());
        // Replaces the default handler for every thread in the process that has no handler of its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
