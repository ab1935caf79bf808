/*
 * A dialog button listener for the delay-payment screen whose click handler has an empty body, so
 * it runs no code.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.DialogInterface;

class DelayPayCancelDialogListener implements DialogInterface.OnClickListener {
    final DelayPayActivity activity;

    DelayPayCancelDialogListener(DelayPayActivity delayPayActivity) {
        this.activity = delayPayActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
