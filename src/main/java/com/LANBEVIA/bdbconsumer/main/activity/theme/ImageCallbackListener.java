/*
 * Implements CycleCallback for LotDetailActivity. Images are loaded by URL through the Universal
 * Image Loader singleton. A click on any item opens MaxImgShowActivity with the whole imageUrls
 * list, and loop resets are ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.main.activity.welcom.MaxImgShowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

class ImageCallbackListener implements CycleCallback {

    final LotDetailActivity activity;

    ImageCallbackListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View view) {
        // The tapped index i is not added to the intent; only the full list of URLs is passed.
        Intent it = new Intent(activity, MaxImgShowActivity.class);
        it.putStringArrayListExtra("imgUrl", activity.imageUrls);
        activity.startActivity(it);
    }

    @Override
    public void onLoopReset(boolean b) {
    }

    @Override
    public void onImageBind(String s, ImageView imageView) {
        ImageLoader.getInstance().displayImage(s, imageView);
    }
}
