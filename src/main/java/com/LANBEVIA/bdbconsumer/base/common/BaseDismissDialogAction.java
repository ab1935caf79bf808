/*
 * Runnable that dismisses the Dialog captured at construction when run; a null dialog would make
 * run throw NullPointerException.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;

class BaseDismissDialogAction implements Runnable {
    final BaseFragmentActivity activity;
    final Dialog dialog;

    BaseDismissDialogAction(BaseFragmentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
