/*
 * Caches the title and option grid of one SortGroupAdapter row, so that recycling skips the view
 * lookups.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class SortViewHolder {
    final SortGroupAdapter owner;
    TextView titleView;
    MyGridView gridView;

    SortViewHolder(SortGroupAdapter owner) {
        this.owner = owner;
    }
}
