/*
 * Caches every looked-up view of one lot row so a recycled row skips the lookups. It also keeps a
 * reference to the adapter that created it.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LotDetailViewHolder {
	ImageView lotImage;
	ImageView revokeIcon;
	ImageView soldOutIcon;
	ImageView sendIcon;
	ImageView flagIcon;
	ImageView markIcon;
	ImageView badgeIcon;
	ImageView tagIcon;
	TextView browseText;
	TextView cityText;
	TextView shopNameText;
	TextView lotNameText;
	TextView detailText1;
	TextView detailText2;
	TextView priceText;
	TextView detailText3;
	TextView detailText4;
	final LotDetailAdapter outer;

	LotDetailViewHolder(LotDetailAdapter adapter) {
		outer = adapter;
	}
}
