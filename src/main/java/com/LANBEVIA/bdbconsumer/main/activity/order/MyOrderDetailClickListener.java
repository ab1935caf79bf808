/*
 * Opens the order detail screen for a tapped row. It passes the order object at that position
 * under "orderno" and the activity's current status filter under "status".
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class MyOrderDetailClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    MyOrderDetailClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, OrderDetailActivity.class);
        // The cast selects the Serializable overload of putExtra, so each element of orders must
        // be Serializable or the cast throws.
        intent.putExtra("orderno", (Serializable) this.activity.orders.get(i));
        intent.putExtra("status", this.activity.currentStatus);
        this.activity.startActivity(intent);
    }
}
