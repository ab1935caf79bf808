/*
 * Copies each measured width and height from a cell's MyImageView into the owning
 * CriticismImageAdapter's shared imageSize point, overwriting the earlier value.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class ImageSizeListener implements OnMeasureListener {
    final CriticismImageAdapter adapter;

    ImageSizeListener(CriticismImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMeasure(int width, int height) {
        this.adapter.imageSize.set(width, height);
    }
}
