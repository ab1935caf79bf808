/*
 * Records the latest measured width and height of a grid image into the adapter's shared size
 * point, overwriting the previous values.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class MeasureSizeListener implements OnMeasureListener {
    final ImageAdapter adapter;

    MeasureSizeListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int width, int height) {
        adapter.size.set(width, height);
    }
}
