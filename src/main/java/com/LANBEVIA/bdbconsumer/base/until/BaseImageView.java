/*
 * Abstract ImageView that draws its drawable through a mask supplied by the subclass, so only the
 * mask's opaque area shows. onDraw renders the drawable into a view-sized bitmap, applies the mask
 * with DST_IN, then draws the result. The composed bitmap is held weakly and reused across frames
 * until it is collected or recycled, or until invalidate clears it. The mask comes from getBitmap
 * and is kept until invalidate recycles it.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class BaseImageView extends ImageView
{
    private static final String logTag = BaseImageView.class.getSimpleName();

    /**
     * DST_IN keeps destination pixels only where the source mask has alpha, scaling their alpha by
     * it.
     */
    private static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    protected Context context;

    private Paint paint;
    /**
     * Strongly held mask from getBitmap; it may be recycled but left non-null, so checks use
     * isRecycled.
     */
    private Bitmap cachedBitmap;
    /**
     * Composed result, held weakly so the GC may drop it and onDraw rebuilds it.
     */
    private WeakReference<Bitmap> cachedBitmapRef;

    public BaseImageView(Context context)
    {
        super(context); initView(context);
    }

    public BaseImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs); initView(context);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle); initView(context);
    }

    private void initView(Context context)
    {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void invalidate()
    {
        // Clearing both caches before super.invalidate makes the redraw it schedules rebuild the
        // mask and the composed bitmap.
        cachedBitmapRef = null;
        if (cachedBitmap != null)
            cachedBitmap.recycle();
        super.invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas)
    {
        if (!isInEditMode())
        {
            // Offscreen layer with alpha, so the masked bitmap blends onto the view; the finally
            // block always restores to sc.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            try
            {
                Bitmap bitmap = null;
                if (this.cachedBitmapRef != null)
                    bitmap = this.cachedBitmapRef.get();

                if (bitmap == null || bitmap.isRecycled())
                {
                    Drawable drawable = getDrawable();
                    if (drawable != null)
                    {
                        // The drawable is stretched over the whole view; a zero width or height
                        // makes createBitmap throw, which the catch below logs.
                        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvasDrawable = new Canvas(bitmap);

                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(canvasDrawable);

                        // The mask is sized when created and reused across rebuilds until it is
                        // recycled.
                        if (cachedBitmap == null || cachedBitmap.isRecycled())
                            cachedBitmap = getBitmap();

                        // reset clears the previous frame's transfer mode before DST_IN is set.
                        paint.reset();
                        paint.setFilterBitmap(false);
                        paint.setXfermode(dstInXfermode);
                        canvasDrawable.drawBitmap(cachedBitmap, 0, 0, paint);
                        this.cachedBitmapRef = new WeakReference<Bitmap>(bitmap);
                    }
                }

                // Still null when there is no drawable, leaving the view blank.
                if (bitmap != null)
                {
                    // Plain drawing of the already masked bitmap onto the layer.
                    paint.setXfermode(null);
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                }
            }
            catch (Exception e)
            {
                // A failed frame is skipped and logged with the view id.
                System.gc();
                Log.e(logTag, String.format("Failed to draw, Id :: %s. Error occurred :: %s", getId(), e.toString()));
            }
            finally
            {
                canvas.restoreToCount(sc);
            }
        }
        else
        {
            super.onDraw(canvas);
        }
    }

    /**
     * Must return a mask the size of the view; its alpha decides which pixels of the drawable
     * remain.
     */
    public abstract Bitmap getBitmap();
}
