/*
 * Forwards a click on an order row's remove icon to the adapter's listener as onAddClick, passing
 * the row position fixed at construction.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final int         position;

    AddImageClickListener(OrderDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddClick(position);
    }
}
