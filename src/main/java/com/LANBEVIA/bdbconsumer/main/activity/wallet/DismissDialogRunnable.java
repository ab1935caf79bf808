/*
 * Closes the given Dialog when run, for example after being posted with a delay. It keeps the
 * AddBankResultCallback passed in alongside the dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.Dialog;

/**
 * Dismisses the dialog shown by the owning callback.
 */
class DismissDialogRunnable implements Runnable {
    final AddBankResultCallback host;
    final Dialog dialog;

    DismissDialogRunnable(AddBankResultCallback host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
