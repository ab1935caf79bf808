/*
 * Handles the confirm button of the delete dialog. It removes the long-pressed path from
 * AddCollectionActivity's selection, then resyncs selectedCount and the grid.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.content.DialogInterface;

class DeletePicConfirmListener implements DialogInterface.OnClickListener {
    final AddCollectionActivity activity;
    final int position;

    DeletePicConfirmListener(AddCollectionActivity addCollectionActivity, int i) {
        this.activity = addCollectionActivity;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // remove(int) drops by index; the position was captured when the dialog was built.
        activity.selectedPaths.remove(position);
        activity.selectedCount = activity.selectedPaths.size();
        activity.picAdapter.notifyDataSetChanged();
    }
}
