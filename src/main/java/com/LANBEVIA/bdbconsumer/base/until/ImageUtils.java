package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Bitmap二次采样工具类
 */
public class ImageUtils {
	/**
	 * 计算适当的二次采样率
	 * @param options 图像的解码参数
	 * @param reqWidth 所需的宽度
	 * @param reqHeight 所需的高度
	 * @return 二次采样率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// The sample size stays a power of two. For example, 2000x3000 decoded to 480x800 gives
		// halves of 1000x1500, which yields 2.
		if (height > reqHeight || width > reqWidth) {
			// Half of the raw height and width
			final int heightRatio = height / 2;
			final int widthRatio = width / 2;
			// Double the sample size while both halved dimensions stay
			// larger than the requested height and width.
			while (heightRatio / inSampleSize > reqHeight
					&& widthRatio / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * 压缩Bitmap，逐步降低JPEG质量直到不超过指定大小
	 * @param bm 原图
	 * @param maxSize 压缩目的大小(KB)
	 */
	public static Bitmap compressBitmap(Bitmap bm, int maxSize) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		// The first pass writes PNG, ignoring the quality value. Only the later passes use JPEG at
		// 90, 80 and so on.
		bm.compress(Bitmap.CompressFormat.PNG, 50, baos);
		// Sizes are compared in whole KB. If the output never gets under maxSize, quality stops
		// at 0.
		while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
			baos.reset();
			options -= 10;
			bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}
		return BitmapFactory.decodeStream(new ByteArrayInputStream(baos
				.toByteArray()), null, null);
	}

	/**
	 * 生成二次采样的Bitmap
	 * @param imgPath 图片文件路径
	 * @return Bitmap
	 */
	public static Bitmap decodeSampledBitmap(String imgPath) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills in outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imgPath, options);
	}
}
