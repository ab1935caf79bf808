/*
 * ListView measured against a huge maximum height, so it grows to fit all its rows and lets an
 * enclosing ScrollView do the scrolling.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that takes the full height of its rows, so it can sit inside a ScrollView without
 * scrolling itself.
 */
public class scrollListview extends ListView {

    public scrollListview(Context context) {
        super(context);
    }

    public scrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses AT_MOST with a very large size. Shifting right by 2 keeps the value inside a
        // MeasureSpec's size bits, since the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
