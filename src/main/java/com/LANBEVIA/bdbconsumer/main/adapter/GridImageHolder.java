/*
 * Caches the image view of one ImageAdapter grid cell and is stored in that cell's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;

/**
 * Description:图片列表适配中的View容器
 */
 class GridImageHolder {
    final ImageAdapter parent;
    ImageView image;
    GridImageHolder(ImageAdapter parent){
        this.parent=parent;
    }
}
