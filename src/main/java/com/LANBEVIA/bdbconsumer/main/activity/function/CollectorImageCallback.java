/*
 * Serves as the image carousel callback for CollectorDetailFromDeActivity. Each slide's URL is
 * loaded through the Universal Image Loader singleton, and a tap on any slide opens
 * MaxImgShowActivity with the activity's whole images list under the "imgUrl" extra.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.main.activity.welcom.MaxImgShowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

class CollectorImageCallback implements CycleCallback {
    final CollectorDetailFromDeActivity activity;

    CollectorImageCallback(CollectorDetailFromDeActivity deActivity) {
        this.activity = deActivity;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The tapped position is ignored, so the viewer always receives every URL rather than the
        // one tapped.
        activity.startActivity(new Intent(activity, MaxImgShowActivity.class).putStringArrayListExtra("imgUrl", activity.images));
    }

    @Override
    public void onLoopReset(boolean first) {
    }

    @Override
    public void onImageBind(String url, ImageView loopImage) {
        ImageLoader.getInstance().displayImage(url, loopImage);
    }
}
