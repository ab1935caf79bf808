/*
 * Serves as the image carousel's callback for the lot screen. Images are bound into their views
 * through Universal Image Loader, and a tap on any slide opens MaxImgShowActivity. Loop resets are
 * ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.main.activity.welcom.MaxImgShowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

class ImageListener implements CycleCallback {
    final LotDetailFromMyActivity activity;

    ImageListener(LotDetailFromMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View v) {
        Intent intent = new Intent(activity, MaxImgShowActivity.class);
        // The whole list goes under the "imgUrl" extra and the tapped position is not passed, so
        // the viewer gets no starting index.
        intent.putStringArrayListExtra("imgUrl", activity.images);
        activity.startActivity(intent);
    }

    @Override
    public void onLoopReset(boolean wasLooping) {

    }

    @Override
    public void onImageBind(String resource, ImageView view) {
        ImageLoader.getInstance().displayImage(resource, view);
    }
}
