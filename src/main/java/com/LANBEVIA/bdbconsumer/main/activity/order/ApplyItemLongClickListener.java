/*
 * Long-press handler for the intervention image grid that opens the delete confirmation for any
 * entry other than the "add" placeholder.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long-press handler for the platform-intervention image grid; asks before deleting a picture.
 */
class ApplyItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ApplyBDBActivity activity;

    ApplyItemLongClickListener(ApplyBDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The "add" placeholder cannot be deleted
        if (!activity.imageList.get(i).equals("add")) {
            activity.showDeleteDialog(i);
        }
        // Returning false leaves the gesture unconsumed, so the grid may also treat it as a tap.
        // Taps act only on the placeholder, and this method ignores the placeholder.
        return false;
    }
}
