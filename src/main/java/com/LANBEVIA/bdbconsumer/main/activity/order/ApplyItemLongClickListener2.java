/*
 * Handles long presses on the return-request image grid. It opens the delete dialog for a real
 * picture, identified by its position in the activity's imagePaths list.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.view.View;
import android.widget.AdapterView;

class ApplyItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final ApplyReturnActivity activity;

    ApplyItemLongClickListener2(ApplyReturnActivity applyReturnActivity) {
        this.activity = applyReturnActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The "add" placeholder cannot be deleted
        if (!this.activity.imagePaths.get(i).equals("add")) {
            this.activity.showDeleteDialog(i);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
