/*
 * Drives the banner carousel of CollectorDetailActivity. Each image is loaded by URL through
 * Universal Image Loader. Tapping any banner item opens MaxImgShowActivity with the whole
 * bannerImages list under the imgUrl extra, and loop reset events are ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.main.activity.welcom.MaxImgShowActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

class CollectorImageClickListener2 implements CycleCallback
{
    final CollectorDetailActivity activity;

    CollectorImageClickListener2(CollectorDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View view)
    {
        Intent intent = new Intent(activity, MaxImgShowActivity.class);
        // Only the list goes into the intent; the tapped position i is not sent.
        intent.putStringArrayListExtra("imgUrl", activity.bannerImages);
        activity.startActivity(intent);
    }

    @Override
    public void onImageBind(String url, ImageView imageView)
    {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    @Override
    public void onLoopReset(boolean reset)
    {

    }
}
