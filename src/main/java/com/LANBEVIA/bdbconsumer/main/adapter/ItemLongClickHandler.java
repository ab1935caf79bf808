/*
 * Handles long presses on a row's photo grid. A cell that holds a real path, not the "add" marker,
 * reports onImageReplaced with the cell index first and the row position second. Returning false
 * leaves the long press unconsumed.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    final OrderDetailAdapter adapter;
    final OrderDetailViewHolder holder;
    final int         position;

    ItemLongClickHandler(OrderDetailAdapter adapter, OrderDetailViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position_, long id) {
        if (!holder.pathList.get(position_).equals("add")) {
            adapter.listener.onImageReplaced(position_, position);
        }
        return false;
    }
}
