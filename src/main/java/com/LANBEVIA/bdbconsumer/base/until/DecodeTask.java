/*
 * Runnable for BitmapLoader's executor: decodes one file at the requested size and posts the
 * bitmap, possibly null, back through the handler to that handler's thread.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

/**
 * 图片缩放任务
 */
class DecodeTask implements Runnable {
	final BitmapLoader loader;
	final String path;
	final Point size;
	final Handler handler;

	DecodeTask(BitmapLoader loader, String path, Point size,
			Handler handler) {
		this.loader = loader;
		this.path = path;
		this.size = size;
		this.handler = handler;
	}

	@Override
	public void run() {
		// A null size becomes 0x0, which BitmapLoader treats as no downsampling.
		int reqWidth = size == null ? 0 : size.x;
		int reqHeight = size == null ? 0 : size.y;
		Bitmap bitmap = loader.decodeSampledBitmap(path, reqWidth, reqHeight);
		Message message = handler.obtainMessage();
		message.obj     = bitmap;
		handler.sendMessage(message);

	}

}
