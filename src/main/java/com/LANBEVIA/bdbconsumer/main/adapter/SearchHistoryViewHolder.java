package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

/**
 * Caches the query text view of one search history row.
 */
class SearchHistoryViewHolder {
	TextView queryText;
}
