/*
 * Runnable that, when run, removes every child view from the LinearLayout captured at construction
 * while keeping the layout itself.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.widget.LinearLayout;

class CommonClearLayoutTask implements Runnable {
    final CommonActivity activity;
    final LinearLayout layout;

    CommonClearLayoutTask(CommonActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.removeAllViews();
    }
}
