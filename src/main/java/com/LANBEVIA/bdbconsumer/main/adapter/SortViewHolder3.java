/*
 * Caches the image and label views of one sort_gried_item2 cell.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class SortViewHolder3 {
	SimpleDraweeView image;
	TextView label;
}
