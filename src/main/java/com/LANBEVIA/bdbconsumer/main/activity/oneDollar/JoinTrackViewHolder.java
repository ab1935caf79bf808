/*
 * Caches the child views of one join_track_list_item row, so JoinTrackAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 1元追踪列表 holder
 * 
 *
 */
class JoinTrackViewHolder {
	TextView name;
	TextView activeCode;
	TextView totalCount;
	TextView code;
	TextView count;
	TextView codes;

	ImageView image;

}
