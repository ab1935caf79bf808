/*
 * BitmapDrawable that recycles its bitmap once a reference count raised by users drops back to
 * zero or below.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 可释放的BitmapDrawable<br>
 * 引用计数器+弃用标示+自动回收 <br>
 * 注意：BitmapDrawable的Bitmap最好不是共用的<br>
 * 二次加载图片不会重复回收
 */
public class RecyclingBitmapDrawable extends BitmapDrawable
{
	/**
	 * 图片引用计数
	 */
	private int refCount = 0;

	/**
	 * 图片要弃用的计数
	 */
	private int pendingCount = 0;

	/**
	 * 图片是否曾被引用过（仅用于记录是否被设置过，并不是实际弃用）
	 */
	private boolean retained = false;

	/**
	 * 尝试回收位图
	 */
	private synchronized void recycleIfUnused()
	{
		// Recycles only if the count was raised at least once; e.g. +1, +1, -1 leaves 1 and keeps
		// the bitmap, and a further -1 reaches 0 and recycles it.
		if (pendingCount <= 0 && refCount <= 0 && retained
				&& hasLiveBitmap())
		{
			getBitmap().recycle();
		}
	}

	/**
	 * 判断当前Bitamp是否已经被回收
	 * 
	 * @return 当前Bitmap是否可用
	 */
	private synchronized boolean hasLiveBitmap()
	{
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}

	/**
	 * 增减图片引用计数<br>
	 * 如果当前引用不再存在，<br>
	 * 在图片曾被引用过的情况下进行回收
	 * 
	 * @param increase
	 *            是否增加引用计数
	 */
	public void changeRefCount(boolean increase)
	{
		synchronized (this)
		{
			if (increase)
			{
				refCount++;
				retained = true;
			}
			else
			{
				refCount--;
			}
		}

		// Runs after the count changes, outside the block but under the same lock.
		recycleIfUnused();

	}
}
