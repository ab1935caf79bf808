/*
 * Caches the query text view of one history row for reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class HistoryViewHolder {
	TextView queryText;
}
