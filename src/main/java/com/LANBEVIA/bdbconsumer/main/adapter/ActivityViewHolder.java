/*
 * Caches one plat_item row's picture and name views for reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ActivityViewHolder {
	SimpleDraweeView photo;
	TextView name;
}
