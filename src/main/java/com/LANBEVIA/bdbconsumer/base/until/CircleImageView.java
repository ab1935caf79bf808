/*
 * Supplies BaseImageView with an oval mask, so the drawable appears cropped to an oval filling the
 * view; a square view gives a circle.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends BaseImageView
{
    public CircleImageView(Context context)
    {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Opaque black oval on a transparent ARGB_8888 bitmap; DST_IN uses only its alpha.
     */
    public static Bitmap createCircleBitmap(int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        return bitmap;
    }

    @Override
    public Bitmap getBitmap()
    {
        // Uses the view's current size; a zero width or height makes createBitmap throw.
        return createCircleBitmap(getWidth(), getHeight());
    }
}
