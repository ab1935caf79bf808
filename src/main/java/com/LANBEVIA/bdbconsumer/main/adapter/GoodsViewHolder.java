/*
 * Caches the child views of one item_product_small cell, together with the GoodsAdapter that
 * created it, for reuse on recycled cells.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	final GoodsAdapter owner;
	ImageView cover;
	TextView subtitle;
	TextView productName;
	TextView sellerText;
	ImageView sendIcon;
	TextView title;
	TextView cartButton;
	ImageView favoriteButton;
	TextView priceText;
	TextView stockText;
	TextView tagText;
	ImageView revokeIcon;
	GoodsViewHolder(GoodsAdapter owner){
		this.owner=owner;
	}
}
