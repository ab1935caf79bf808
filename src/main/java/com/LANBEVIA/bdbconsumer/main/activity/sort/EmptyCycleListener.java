/*
 * Banner click listener for EmeraldMainActivity that ignores every click; it keeps the activity
 * reference without using it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.view.CycleView.CycleViewClickListener;

class EmptyCycleListener implements CycleViewClickListener {
    final EmeraldMainActivity activity;
    
    EmptyCycleListener(final EmeraldMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageClick(final String s, final int n, final View view) {
    }
}
