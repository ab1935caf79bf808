/*
 * Holds the views of one lot row for rebinding recycled rows. It has the auction row's fields
 * except countView.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one lot row; keeps the owning adapter reference.
 */
class LotViewHolder {
    ImageView image;
    TextView title;
    TextView visitors;
    TextView desc;
    TextView bidTime;
    TextView priceLabel;
    TextView times;
    TextView price;
    TextView state;
    final LotListAdapter adapter;

    LotViewHolder(LotListAdapter adapter) {
        this.adapter = adapter;
    }
}
