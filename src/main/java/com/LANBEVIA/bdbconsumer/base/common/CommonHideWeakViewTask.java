/*
 * Runnable that makes a View invisible through a WeakReference; INVISIBLE keeps the view's layout
 * space, and a null or cleared reference leaves run doing nothing.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.view.View;

import java.lang.ref.WeakReference;

class CommonHideWeakViewTask implements Runnable {
    final CommonActivity activity;
    final WeakReference reference;

    CommonHideWeakViewTask(CommonActivity activity, WeakReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public void run() {
        if (this.reference != null && this.reference.get() != null) {
            ((View) this.reference.get()).setVisibility(View.INVISIBLE);
        }
    }
}
