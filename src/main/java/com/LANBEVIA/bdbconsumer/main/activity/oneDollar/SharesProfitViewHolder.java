/*
 * Caches the four text columns and the row layout of one shares_listcell, so SharesProfitAdapter
 * can rebind a recycled cell without looking the views up again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.widget.LinearLayout;
import android.widget.TextView;

class SharesProfitViewHolder {
    TextView nameView;
    TextView todayView;
    TextView totalView;
    TextView moneyView;
    LinearLayout rowView;
    final SharesProfitAdapter adapter;

    SharesProfitViewHolder(SharesProfitAdapter adapter) {
        this.adapter = adapter;
    }
}
