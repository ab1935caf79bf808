/*
 * A dialog button listener that holds the owning activity; its click handler has an empty body, so
 * a click runs no code of its own.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;

class ApplyCancelDialogListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;

    ApplyCancelDialogListener(CommonActivity applyReturnActivity) {
        this.activity = applyReturnActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
