/*
 * Implements the image-cycle click callback for the award detail activity and keeps a reference to
 * it; the page-click handler has an empty body.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.view.CycleView.CycleViewClickListener;

class AwardDetailCycleListener implements CycleViewClickListener {
    final AwardDetailActivity activity;

    AwardDetailCycleListener(AwardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageClick(String imageID, int position, View imageView) {
        // Clicks on the cycled images are ignored here
    }
}
