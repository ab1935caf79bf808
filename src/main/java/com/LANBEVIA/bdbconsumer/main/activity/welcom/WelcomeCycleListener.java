/*
 * Carousel callback for WelcomeActivity. It parses each string back into a drawable resource id
 * for the ImageView. When the carousel reports a finished loop, it stops auto-scrolling so the
 * guide does not cycle again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;

class WelcomeCycleListener implements CycleCallback {
    final WelcomeActivity activity;

    WelcomeCycleListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View imageView) {

    }

    @Override
    public void onImageBind(String imageUrl, ImageView imageView) {
        imageView.setImageResource(Integer.valueOf(imageUrl));
    }

    @Override
    public void onLoopReset(boolean looped) {
        if (looped) {
            // Reaches the activity's package-visible imageCycleView field; this works only while
            // that field is non-null, that is, before onDestroy.
            activity.imageCycleView.setStop(true);
        }
    }
}
