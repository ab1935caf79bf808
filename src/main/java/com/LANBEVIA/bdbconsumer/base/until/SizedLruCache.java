/*
 * LRU bitmap cache whose capacity and entry sizes are both counted in bytes. sizeOf reports each
 * bitmap's byte count through sizeOfBitmap, so BitmapCache's limit bounds total bitmap memory
 * rather than the number of images.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 按字节计算图片大小的缓存
 */
class SizedLruCache extends LruCache<String, Bitmap> {
	SizedLruCache(BitmapCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	private final BitmapCache owner;

	/**
	 * Measure item size in bytes
	 */
	@SuppressLint("NewApi")
	protected int sizeOfBitmap(String key, Bitmap value) {
		return value.getByteCount();
	}

	@SuppressLint("NewApi")
	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeOfBitmap(key, value);
	}
}
