/*
 * Singleton that shows images from file paths in ImageViews, backed by an LRU memory cache.
 * displayImage posts a cached bitmap straight to uiHandler; otherwise it queues a LoadTask.
 * addTask pushes onto taskQueue and signals threadHandler with message 272, and takeTask pops in
 * FIFO or LIFO order. getImageViewSize and decodeSampledBitmap size the decode. The polling
 * thread, pool, handlers and two semaphores are shared with the package-private worker classes
 * built with this loader.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {

	private LruCache<String, Bitmap> cache;
	private int threadCount = 1;
	/**
	 * The default is LIFO, which serves the newest request first.
	 */
	private Type schedulingType = Type.LIFO;
	private static ImageLoader instance;
	private LinkedList<Runnable> taskQueue;
	ExecutorService threadPool;
	private Thread pollingThread;
	Handler threadHandler;
	Handler uiHandler;
	volatile Semaphore threadSemaphore;
	/**
	 * Starts with no permits, so addTask blocks while threadHandler is null until a release
	 * arrives.
	 */
	volatile Semaphore handlerSemaphore = new Semaphore(0);

	private ImageLoader(int threadCount, Type type) {
		init(threadCount, type);
	}

	private int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth,
			int reqHeight) {

		int srcWidth = opt.outWidth;
		int srcHeight = opt.outHeight;
		int inSampleSize = 1;

		// Downsamples only when both sides exceed the target, and max gives the smaller result;
		// 4000x3000 for 1000x1000 gives 4 and 3, so 4.
		if (srcWidth > reqWidth && srcHeight > reqHeight) {

			int widthRatio = Math.round((float) srcWidth / reqWidth);
			int heightRatio = Math.round((float) srcHeight / reqHeight);
			inSampleSize = Math.max(widthRatio, heightRatio);

		}
		return inSampleSize;

	}

	private static int getImageViewFieldValue(Object object, String fieldName) {

		int value = 0;
		try {

			// Reads a private ImageView field by reflection; any failure, or a value outside 1 to
			// MAX_VALUE-1, yields 0.
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {

				value = fieldValue;
				Log.e("TAG", value + "");
			}

		} catch (Exception e) {
		}
		return value;
	}

	Bitmap getBitmapFromCache(String key) {

		return cache.get(key);

	}

	Bitmap decodeSampledBitmap(String pathName, int reqWidth,
			int reqHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
		return bitmap;
	}

	/**
	 * Double-checked creation: only the first call's parameters are used, and later calls get the
	 * same instance unchanged.
	 */
	public static ImageLoader getInstance(int threadCount, Type type) {

		if (instance == null) {

			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(threadCount, type);
				}
			}
		}

		return instance;
	}

	SizeHolder getImageViewSize(ImageView imageView) {

		SizeHolder holder = new SizeHolder(this);
		DisplayMetrics dm = imageView.getContext().getResources()
				.getDisplayMetrics();
		android.view.ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Width falls back in order from the measured width (0 for WRAP_CONTENT), to the layout
		// width (negative for MATCH_PARENT and WRAP_CONTENT, so skipped), to the max width field,
		// then to the screen width.
		int width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
				: imageView.getWidth();

		if (width <= 0) {
			width = layoutParams.width;
		}

		if (width <= 0) {
			width = getImageViewFieldValue(imageView, "mMaxWidth");
		}

		if (width <= 0) {
			width = dm.widthPixels;
		}

		int height = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0
				: imageView.getHeight();

		if (height <= 0) {
			height = layoutParams.height;
		}

		if (height <= 0) {
			height = getImageViewFieldValue(imageView, "mMaxHeight");
		}

		if (height <= 0) {
			height = dm.heightPixels;
		}
		holder.width = width;
		holder.height = height;
		return holder;
	}

	public void displayImage(String path, ImageView imageView) {

		// The tag holds the path most recently requested for this view.
		imageView.setTag(path);
		if (uiHandler == null) {
			uiHandler = new ImageResultHandler(this);
		}

		Bitmap bitmap = getBitmapFromCache(path);
		if (bitmap != null) {

			LoadResult result = new LoadResult(this);
			result.bitmap = bitmap;
			result.imageView = imageView;
			result.url = path;

			// A cache hit still goes through the handler, so it is delivered the same way as a
			// decoded result.
			Message message = Message.obtain();
			message.obj = result;
			uiHandler.sendMessage(message);
		} else {

			addTask(new LoadTask(this, imageView, path));
		}

	}

	final synchronized Runnable takeTask() {

		Runnable runnable = null;
		// An empty queue makes removeFirst or removeLast throw NoSuchElementException.
		if (schedulingType == Type.FIFO) {
			runnable = taskQueue.removeFirst();
		} else if (schedulingType == Type.LIFO) {
			runnable = taskQueue.removeLast();
		}

		return runnable;

	}

	private synchronized void addTask(Runnable runnable) {

		try {
			// While threadHandler is still null, this waits for a handlerSemaphore permit; because
			// the method is synchronized, callers queue one at a time.
			if (threadHandler == null)
				handlerSemaphore.acquire();
		} catch (InterruptedException e) {

		}
		taskQueue.add(runnable);
		threadHandler.sendEmptyMessage(272);

	}

	void addBitmapToCache(String key, Bitmap bm) {
		// The first bitmap stored under a key is kept, and nulls are ignored.
		if (getBitmapFromCache(key) == null) {
			if (bm != null)
				cache.put(key, bm);

		}

	}

	private void init(int threadCount, Type type) {

		pollingThread = new LoaderThread(this);
		pollingThread.start();

		// One eighth of the heap limit; e.g. 268435456 gives 33554432.
		int memory = (int) Runtime.getRuntime().maxMemory();
		int cacheMemory = memory / 8;
		cache = new BitmapMemoryCache(this, cacheMemory);

		threadPool = Executors.newFixedThreadPool(threadCount);
		// Permits equal the pool size.
		threadSemaphore = new Semaphore(threadCount);
		taskQueue = new LinkedList<Runnable>();
		// A null type falls back to LIFO.
		schedulingType = type == null ? Type.LIFO : type;
	}

	public enum Type {
		FIFO, LIFO
	}
}
