/*
 * Caches one property row's name and value text views together with the adapter that created it.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

/**
 * Description:属性列表中的View容器
 */
class PropertyHolder {
    final PropertyAdapter parent;
    TextView nameView;
    TextView valueView;

    PropertyHolder(PropertyAdapter parent){
        this.parent=parent;
    }
}
