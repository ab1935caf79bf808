/*
 * Runnable that, when run, removes every child view from the LinearLayout captured at
 * construction, leaving the layout itself in place.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.widget.LinearLayout;

class BaseClearLayoutTask implements Runnable {
    final BaseFragmentActivity activity;
    final LinearLayout layout;

    BaseClearLayoutTask(BaseFragmentActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.removeAllViews();
    }
}
