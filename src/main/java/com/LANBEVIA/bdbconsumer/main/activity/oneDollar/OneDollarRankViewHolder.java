/*
 * Caches the views of one yy_list_item_grid cell, so OneDollarRankAdapter can rebind a recycled
 * cell without repeated lookups.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class OneDollarRankViewHolder {
	TextView countView;
	TextView percentView;
	TextView activeCodeView;
	TextView nameView;
	ImageView image;
	ProgressBar progressBar;
}
