/*
 * Encodes a Bitmap as in-memory PNG bytes and can recycle it afterwards.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils
{
	/**
	 * @param recycle  是否释放内存
	 */
	public static byte[] bitmapToPngBytes(Bitmap bm, boolean recycle)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// PNG is lossless, so the quality value 100 has no effect for this format.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);  	
		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Recycled only after the bytes are copied out; the caller must not use bm again when
		// recycle is true.
		if(recycle)
			bm.recycle();//释放图片占用的内存
		return bytes;
	}
	
}
