/*
 * Detaches the drawables from a view, and through release from every view beneath it, so the view
 * tree no longer holds their bitmaps.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of the drawables of views that are being torn down, so their bitmaps can be collected.
 * A null view is ignored, because callers pass findViewById results of rows that may lack the id.
 */
public class ViewRecycler {

    public static void recycle(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback unlinks the drawable from the view, so the drawable no longer
            // refers to the view.
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    /**
     * Recycles the view and, for a layout, every view inside it.
     */
    public static void release(View view) {
        // recycle ignores null, and instanceof is false for null, so release(null) does nothing.
        recycle(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
        }
    }
}
