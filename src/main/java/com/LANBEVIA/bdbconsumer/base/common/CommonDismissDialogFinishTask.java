/*
 * Runnable that dismisses its Dialog and then finishes the CommonActivity, so the dialog is closed
 * before its host activity goes away.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;

class CommonDismissDialogFinishTask implements Runnable {
    final CommonActivity activity;
    final Dialog dialog;

    CommonDismissDialogFinishTask(CommonActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
