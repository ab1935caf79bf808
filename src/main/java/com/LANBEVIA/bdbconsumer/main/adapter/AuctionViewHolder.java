/*
 * Holds the views of one auction row, so a recycled row can be rebound without looking them up
 * again. countView is a CountTextView, unlike the plain TextViews.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.CountTextView;

/**
 * Caches the views of one auction row; keeps the owning adapter reference.
 */
class AuctionViewHolder {
    ImageView image;
    TextView title;
    TextView visitors;
    CountTextView countView;
    TextView desc;
    TextView bidTime;
    TextView priceLabel;
    TextView times;
    TextView price;
    TextView state;
    final AuctionListAdapter adapter;

    AuctionViewHolder(AuctionListAdapter adapter) {
        this.adapter = adapter;
    }
}
