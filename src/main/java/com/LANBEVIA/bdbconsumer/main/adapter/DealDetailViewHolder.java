/*
 * Holds the four text views of one money-record row so DealDetailAdapter finds them once per
 * inflated view.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class DealDetailViewHolder {
    TextView amountText;
    TextView dateText;
    TextView typeName;
    TextView titleText;
    final DealDetailAdapter adapter;

    DealDetailViewHolder(DealDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
