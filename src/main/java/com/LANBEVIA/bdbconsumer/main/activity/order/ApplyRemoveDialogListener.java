/*
 * Confirm-button listener that deletes one picture from the return-request grid. It removes the
 * stored position from imagePaths and resets selectedIndex to the new size. It re-adds the
 * placeholder if needed, then refreshes the grid.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

class ApplyRemoveDialogListener implements DialogInterface.OnClickListener {
    final int position;
    final ApplyReturnActivity activity;

    ApplyRemoveDialogListener(ApplyReturnActivity applyReturnActivity, int i) {
        this.activity = applyReturnActivity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.imagePaths.remove(this.position);
        // The index is taken before any placeholder is re-added. For example, if one of three
        // paths is removed and no "add" trails, size and index are 2, and the add then makes size
        // 3.
        this.activity.selectedIndex = this.activity.imagePaths.size();
        // Make sure the "add" placeholder is at the end again
        if (!this.activity.imagePaths.get(this.activity.selectedIndex - 1).equals("add")) {
            this.activity.imagePaths.add("add");
        }
        this.activity.imageAdapter.notifyDataSetChanged();
    }
}
