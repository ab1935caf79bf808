/*
 * Forwards a tap on a sub-category cell to SortAdapter.toggleSelection. It passes the cell's
 * tv_text view and the id of the sub-item at that position in this listener's category.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final SortAdapter adapter;
    final SortBean sort;

    SortItemClickListener(SortAdapter adapter, SortBean sort) {
        this.adapter = adapter;
        this.sort = sort;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.toggleSelection(view.findViewById(R.id.tv_text), this.sort.getSubdata().get(position).getId());
    }
}
