/*
 * Caches a group row's title and option grid. SortGroupAdapter2 stores it as the row view's tag,
 * so recycled rows skip findViewById.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

class SortGroupViewHolder {
	TextView title;
	MyGridView grid;
	final SortGroupAdapter2 adapter;

	SortGroupViewHolder(SortGroupAdapter2 sortGroupAdapter2) {
		this.adapter = sortGroupAdapter2;
	}

}
