/*
 * Caches the name view of one category filter row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class SortFilterViewHolder {
	TextView nameView;
}
