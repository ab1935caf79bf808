/*
 * Caches a cart shop header's check icon, shop icon, arrow, edit button and name, which are set
 * once when the header is inflated.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 购物车的组内容容器
 */
class ShopCarGroupHolder {
    final ShopCarAdapter parent;
    ImageView checkIcon;
    ImageView shopIcon;
    ImageView shopArrow;
    TextView editButton;
    TextView shopName;

    ShopCarGroupHolder(ShopCarAdapter parent) {
        this.parent = parent;
    }
}
