/*
 * Long-press handler for AddCollectionActivity's image grid; it asks whether to delete the pressed
 * image.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.view.View;
import android.widget.AdapterView;

class PicLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddCollectionActivity activity;

    PicLongClickListener(AddCollectionActivity addCollectionActivity) {
        this.activity = addCollectionActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showDeleteDialog(position);
        // Returning false reports the long press as not consumed, so the view's own long-click
        // handling may still run.
        return false;
    }
}
