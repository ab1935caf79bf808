/*
 * Holds the five views of one collected-lot row so CollectLotAdapter looks them up only once per
 * inflated row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollectLotViewHolder {
    ImageView image;
    TextView name;
    TextView description;
    TextView status;
    TextView price;
    final CollectLotAdapter adapter;

    CollectLotViewHolder(CollectLotAdapter adapter) {
        this.adapter = adapter;
    }
}
