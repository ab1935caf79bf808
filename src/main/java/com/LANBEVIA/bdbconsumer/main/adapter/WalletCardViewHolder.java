/*
 * Caches a wallet card row's image, text and button views, along with the WalletCardAdapter that
 * created the holder.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WalletCardViewHolder {
	final WalletCardAdapter owner;
	ImageView image;
	TextView name;
	TextView price;
	TextView time;
	TextView editButton;
	TextView deleteButton;
	TextView condition;
	WalletCardViewHolder(WalletCardAdapter owner){
		this.owner=owner;		
	}
}
