/*
 * Caches the views of one cart product row. The adapter fills the fields on inflation, and the add
 * and reduce listeners keep the holder so they can toggle its limit hint.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *  购物车子内容容器
 */
class ShopCarChildHolder {
    final ShopCarAdapter parent;
    ImageView checkIcon;
    ImageView stockMark;
    ImageView soldOutMark;
    ImageView productImage;
    TextView addButton;
    TextView reduceButton;
    TextView countText;
    TextView productName;
    TextView discountPrice;
    TextView originalPrice;
    TextView limitHint;
    TextView editCheck;
    TextView unusedPrice;
    LinearLayout container;

    ShopCarChildHolder(ShopCarAdapter parent) {
        this.parent = parent;
    }
}
