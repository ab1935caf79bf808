/*
 * Caches the month and message text views of one jewel box month row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class JewelBoxMonthHolder {
    TextView messageText;
    TextView monthText;
    final JewelBoxMonthAdapter adapter;

    JewelBoxMonthHolder(JewelBoxMonthAdapter jewelBoxMonthAdapter) {
        this.adapter = jewelBoxMonthAdapter;
    }
}
