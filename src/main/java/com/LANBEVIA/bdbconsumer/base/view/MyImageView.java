/*
 * Runs the normal ImageView measure, then passes the measured width and height to the
 * OnMeasureListener if one is set. This lets a caller learn the view's size without waiting for
 * layout.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that reports its measured size to a listener after each measure pass.
 */
public class MyImageView extends ImageView {
    private OnMeasureListener onMeasureListener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call must come first, because it is what sets the measured sizes read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fires on every measure pass, which can happen several times per layout.
        if (onMeasureListener != null) {
            onMeasureListener.onMeasure(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
