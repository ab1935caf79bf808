/*
 * Caches the title and option grid of one SortFromDetAdapter row, so that a recycled row needs no
 * view lookups.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class SortFromDetViewHolder {
    final SortFromDetAdapter owner;
    TextView titleView;
    MyGridView gridView;

    SortFromDetViewHolder(SortFromDetAdapter owner) {
        this.owner = owner;
    }
}
