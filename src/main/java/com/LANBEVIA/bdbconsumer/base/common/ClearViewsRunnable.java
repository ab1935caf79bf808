/*
 * Runnable that removes every child view from the LinearLayout it was built with whenever it runs,
 * leaving the layout itself in place.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.widget.LinearLayout;

class ClearViewsRunnable implements Runnable {
    final BaseFragment fragment;
    final LinearLayout layout;

    ClearViewsRunnable(BaseFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.removeAllViews();
    }
}
