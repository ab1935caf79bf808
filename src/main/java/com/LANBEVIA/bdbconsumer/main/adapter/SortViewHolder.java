/*
 * Keeps a category row's title and label grid so SortAdapter finds them once per inflated row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class SortViewHolder {
    TextView title;
    MyGridView grid;
    final SortAdapter adapter;

    SortViewHolder(SortAdapter adapter) {
        this.adapter = adapter;
    }
}
