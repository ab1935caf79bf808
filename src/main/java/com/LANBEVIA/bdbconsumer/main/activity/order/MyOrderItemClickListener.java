/*
 * Applies the category picked in the filter popup. It stores the position as the filter, resets
 * paging to page 1 in refresh mode, and shows the chosen label. It then closes the popup and
 * reloads orders for the current status.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.view.View;
import android.widget.AdapterView;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position becomes the filter text. For example, picking row 3 sends "3".
        this.activity.classFavorable = String.valueOf(i);
        // The first entry means no filter
        if (i == 0) {
            this.activity.classFavorable = "";
        }
        // Paging restarts so that the reload replaces the list instead of appending.
        this.activity.page = 1;
        this.activity.refreshing = true;
        this.activity.showErrorMessage(this.activity.categories[i]);
        this.activity.popupWindow.dismiss();
        this.activity.loadOrders(this.activity.currentStatus);
    }
}
