/*
 * Runnable that dismisses a Dialog reached through a WeakReference, so a pending task does not
 * keep the dialog alive; a null or cleared reference makes run do nothing.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;

import java.lang.ref.WeakReference;

class CommonDismissWeakDialogTask implements Runnable {
    final CommonActivity activity;
    final WeakReference reference;

    CommonDismissWeakDialogTask(CommonActivity activity, WeakReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public void run() {
        if (this.reference != null && this.reference.get() != null) {
            ((Dialog) this.reference.get()).dismiss();
        }
    }
}
