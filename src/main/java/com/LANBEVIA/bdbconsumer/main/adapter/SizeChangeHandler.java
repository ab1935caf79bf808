/*
 * Stores each measured width and height of a photo cell into the PhotoGridAdapter's imageSize
 * point, replacing the size stored before.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class SizeChangeHandler implements OnMeasureListener {
    final PhotoGridAdapter adapter;

    SizeChangeHandler(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int width, int height) {
        adapter.imageSize.set(width, height);
    }
}
