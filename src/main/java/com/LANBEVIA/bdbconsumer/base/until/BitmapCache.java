/*
 * Keeps decoded bitmaps in memory under string keys, capped at one eighth of the VM's maximum heap
 * as counted in bytes by SizedLruCache; clearCache evicts every entry.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片内存缓存器
 */
public class BitmapCache {
	public BitmapCache() {
		int maxSize = (int) Runtime.getRuntime().maxMemory() / 8;
		cache = new SizedLruCache(this, maxSize);
	}

	private LruCache<String, Bitmap> cache;

	public void clearCache() {
		this.cache.evictAll();
	}
}
