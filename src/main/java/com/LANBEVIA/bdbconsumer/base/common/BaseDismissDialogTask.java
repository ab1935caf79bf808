/*
 * Runnable that dismisses its captured Dialog when run, holding it strongly so the dialog stays
 * reachable until the task is dropped.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;

class BaseDismissDialogTask implements Runnable {
    final BaseFragmentActivity activity;
    final Dialog dialog;

    BaseDismissDialogTask(BaseFragmentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
