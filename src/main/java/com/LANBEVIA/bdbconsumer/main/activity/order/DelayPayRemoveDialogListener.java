/*
 * Confirm-button listener that removes the picture at the stored position from picPaths. It sets
 * selectedIndex to the remaining count and refreshes the grid adapter.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

class DelayPayRemoveDialogListener implements DialogInterface.OnClickListener {
    final int position;
    final DelayPayActivity activity;

    DelayPayRemoveDialogListener(DelayPayActivity delayPayActivity, int i) {
        this.activity = delayPayActivity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.picPaths.remove(this.position);
        // No placeholder is kept in this list. For example, removing one of two paths leaves
        // selectedIndex at 1.
        this.activity.selectedIndex = this.activity.picPaths.size();
        this.activity.picAdapter.notifyDataSetChanged();
    }
}
