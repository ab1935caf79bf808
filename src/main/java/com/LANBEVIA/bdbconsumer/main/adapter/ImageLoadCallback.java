/*
 * Puts each loaded bitmap into the grid cell whose image view carries its path as a tag. If the
 * bitmap is null, or no cell carries that path any more, as after the cell was recycled for
 * another path, it does nothing.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.until.BitmapCallback;

class ImageLoadCallback implements BitmapCallback {
    final ImageGridAdapter outer;

    ImageLoadCallback(ImageGridAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, String path) {
        ImageView imageView = ((ImageView) outer.grid.findViewWithTag(path));
        if (bitmap == null || imageView == null)
            return;
        imageView.setImageBitmap(bitmap);
    }
}
