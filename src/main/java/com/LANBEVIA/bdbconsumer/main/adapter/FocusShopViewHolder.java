/*
 * Caches one followed-shop row's views for FocusShopAdapter: the star container, avatar, thumbnail
 * grid and three text views. They are set once on inflation and recovered from the view tag
 * afterwards.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class FocusShopViewHolder {
    LinearLayout container;
    CircleImageView avatar;
    MyGridView grid;
    TextView shopName;
    TextView enterText;
    TextView ratingText;
    final FocusShopAdapter adapter;

    FocusShopViewHolder(FocusShopAdapter adapter) {
        this.adapter = adapter;
    }
}
