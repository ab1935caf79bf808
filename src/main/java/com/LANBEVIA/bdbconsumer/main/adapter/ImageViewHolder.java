/*
 * Holds the single image view of a photo grid cell and is kept as the cell's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

class ImageViewHolder {
    MyImageView image;
}
