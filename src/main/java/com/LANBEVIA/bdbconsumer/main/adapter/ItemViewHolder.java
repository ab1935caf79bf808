/*
 * Caches the image and title views of one item row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ItemViewHolder {
	SimpleDraweeView image;
	TextView title;
}
