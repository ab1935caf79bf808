/*
 * Caches one top_new_text row's label along with its adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class SortTextViewHolder {
	final SortTextAdapter2 owner;
	TextView label;
	SortTextViewHolder(SortTextAdapter2 owner){
		this.owner=owner;
	}
}
