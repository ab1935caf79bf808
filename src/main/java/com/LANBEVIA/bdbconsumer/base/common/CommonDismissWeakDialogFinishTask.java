/*
 * Runnable that dismisses a dialog held through a WeakReference when it still exists, then
 * finishes the CommonActivity.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.Dialog;

import java.lang.ref.WeakReference;

class CommonDismissWeakDialogFinishTask implements Runnable {
    final CommonActivity activity;
    final WeakReference reference;

    CommonDismissWeakDialogFinishTask(CommonActivity activity, WeakReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public void run() {
        // A null reference or one already cleared by the garbage collector skips only the dismiss;
        // finish still runs.
        if (this.reference != null && this.reference.get() != null) {
            ((Dialog) this.reference.get()).dismiss();
        }
        this.activity.finish();
    }
}
