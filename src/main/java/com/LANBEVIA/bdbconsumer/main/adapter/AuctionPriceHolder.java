/*
 * Caches the avatar, badge and text views of one auction price row so `AuctionPriceAdapter` looks
 * them up only once per inflated view.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class AuctionPriceHolder {
    SimpleDraweeView avatar;
    ImageView badge;
    TextView content, nickname, amount, time, status;
    final AuctionPriceAdapter adapter;

    AuctionPriceHolder(AuctionPriceAdapter auctionPriceAdapter) {
        this.adapter = auctionPriceAdapter;
    }
}
