/*
 * Caches a shop row's image, name and the container that the star rating views are added to.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 *Description:商品查询活动中的View容器
 */
class ShopQueryHolder {
    final ShopQueryAdapter parent;
    ImageView shopImage;
    TextView shopName;
    LinearLayout levelContainer;

    ShopQueryHolder(ShopQueryAdapter parent){
    this.parent=parent;
    }
}
