/*
 * Carousel callback for MaxImgShowActivity. It loads each bound URL into its ImageView through the
 * shared Universal Image Loader instance, and it does nothing on item clicks or loop resets.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

class MaxImgCycleListener implements CycleCallback {
    final MaxImgShowActivity activity;

    MaxImgCycleListener(MaxImgShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View imageView) {

    }

    @Override
    public void onImageBind(String imageUrl, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    @Override
    public void onLoopReset(boolean looped) {

    }
}
