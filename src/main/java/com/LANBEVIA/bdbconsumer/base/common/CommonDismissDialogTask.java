package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;

/**
 * Runnable that dismisses the given dialog when run.
 */
class CommonDismissDialogTask implements Runnable {
    final CommonActivity activity;
    final Dialog dialog;

    CommonDismissDialogTask(CommonActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
