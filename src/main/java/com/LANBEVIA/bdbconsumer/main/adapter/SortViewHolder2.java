/*
 * Caches the name text view of one category list row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class SortViewHolder2 {
	TextView nameView;
}
