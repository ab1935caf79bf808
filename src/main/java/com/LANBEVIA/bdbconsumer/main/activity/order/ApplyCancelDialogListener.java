package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

/**
 * Cancel button of the return-request delete dialog; it does nothing, so the list stays unchanged.
 */
class ApplyCancelDialogListener implements DialogInterface.OnClickListener {
    final ApplyReturnActivity activity;

    ApplyCancelDialogListener(ApplyReturnActivity applyReturnActivity) {
        this.activity = applyReturnActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
