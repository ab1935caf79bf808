/*
 * Caches a category row's label, its nested grid and that grid's current adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class CategoryViewHolder {
	MyGridView grid;
	ItemAdapter adapter;
	TextView label;
}
