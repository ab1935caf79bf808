/*
 * Handles taps on a cell of one order row's photo grid. Only the "add" cell reports onAddClick,
 * and it passes the row position fixed at construction, not the tapped cell's index.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final OrderDetailAdapter adapter;
    final OrderDetailViewHolder holder;
    final int         position;

    ItemClickHandler(OrderDetailAdapter adapter, OrderDetailViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {
        if (holder.pathList.get(position_).equals("add")) {
            adapter.listener.onAddClick(position);
        }
    }
}
