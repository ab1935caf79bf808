/*
 * Copies each measured width and height of a grid cell into the adapter's shared gridSize, which
 * later bitmap loads use as their target size.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class ImageGridSizeHandler implements OnMeasureListener {
    final ImageGridAdapter outer;

    ImageGridSizeHandler(ImageGridAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onMeasure(int w, int h) {
        outer.gridSize.set(w, h);
    }
}
