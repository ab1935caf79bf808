/*
 * Holds six text views and an icon for one list row, without an owning adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder2 {
    TextView amount, subtitle, date, price, status, title;
    ImageView icon;

    ItemViewHolder2() {
    }
}
