/*
 * Holds one group row's title and grid views for FromSortCategoryAdapter, along with a reference
 * to that adapter.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class ShopGroupViewHolder {
	TextView title;
	MyGridView gridView;
	final FromSortCategoryAdapter owner;

	ShopGroupViewHolder(FromSortCategoryAdapter adapter) {
		owner = adapter;
	}
}
