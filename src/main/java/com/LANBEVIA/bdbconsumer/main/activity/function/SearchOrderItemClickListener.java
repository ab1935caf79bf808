/*
 * Opens OrderDetailActivity for a tapped order and passes the whole order item at that position as
 * a Serializable extra under the key "orderno".
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.order.OrderDetailActivity;

import java.io.Serializable;

class SearchOrderItemClickListener implements AdapterView.OnItemClickListener {
    final SearchOrderActivity activity;
    SearchOrderItemClickListener(SearchOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击进入详情
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The cast requires the order item's class to implement Serializable; otherwise it throws
        // ClassCastException.
        intent.putExtra("orderno", (Serializable) activity.orderItems.get(position));
        activity.startActivity(intent);
    }
}
