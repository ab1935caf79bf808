/*
 * Handles long presses on the delay-payment picture grid. Every position opens the delete dialog
 * for that position, with no placeholder check.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.view.View;
import android.widget.AdapterView;

class DelayPayItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DelayPayActivity activity;

    DelayPayItemLongClickListener(DelayPayActivity delayPayActivity) {
        this.activity = delayPayActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.showDeleteDialog(i);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
