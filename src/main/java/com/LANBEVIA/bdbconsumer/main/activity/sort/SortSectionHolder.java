/*
 * Caches a filter row's title and option grid on the row's tag, so SortSectionAdapter can skip
 * findViewById for recycled rows.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class SortSectionHolder {
    final SortSectionAdapter adapter;

    SortSectionHolder(SortSectionAdapter adapter) {
        this.adapter = adapter;
    }

    TextView title;
    MyGridView grid;
}
