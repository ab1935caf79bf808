package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.Dialog;

/**
 * Dismisses the dialog and finishes the activity of the owning callback.
 */
class DismissAndFinishRunnable implements Runnable {
    final AddBankResultCallback host;
    final Dialog dialog;

    DismissAndFinishRunnable(AddBankResultCallback host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        host.activity.finish();
    }
}
