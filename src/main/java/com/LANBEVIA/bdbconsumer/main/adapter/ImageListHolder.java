/*
 * Caches the image view of one ImageItemAdapter row and is kept in the row's tag between binds.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;

/**
 * Description:图片列表View容器
 */
 class ImageListHolder {
    final ImageItemAdapter parent;
    ImageView image;
    ImageListHolder(ImageItemAdapter parent){
        this.parent=parent;
    }
}
