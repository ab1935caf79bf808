/*
 * Holds the title and grid views of one DetailSortCategoryAdapter row, stored as the row's tag so
 * recycled rows skip findViewById. owner records the adapter that created it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class SortItemViewHolder {
    final DetailSortCategoryAdapter owner;
    TextView title;
    MyGridView grid;

    SortItemViewHolder(DetailSortCategoryAdapter detailSortCategoryAdapter) {
        owner = detailSortCategoryAdapter;
    }
}
