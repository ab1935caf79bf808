/*
 * Handles the cancel button of AddCollectionActivity's delete dialog; it does nothing, so the
 * selection stays as it is.
 */
package com.LANBEVIA.bdbconsumer.main.activity.jewelBox;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddCollectionActivity activity;

    CancelClickListener(AddCollectionActivity addCollectionActivity) {
        this.activity = addCollectionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
