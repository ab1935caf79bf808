/*
 * Holds a grid cell's drawee image and title views along with the owning adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Description:分类网格适配中的View容器
 */
class DraweeHolder {
    final SortGridAdapter parent;
    SimpleDraweeView image;
    TextView title;

    DraweeHolder(SortGridAdapter parent){
        this.parent=parent;
    }
}
