/*
 * Caches the year text and the nested month list of one jewel box year row.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.scrollListview;

class JewelBoxYearHolder {
    scrollListview monthList;
    TextView yearText;
    final JewelBoxYearAdapter adapter;

    JewelBoxYearHolder(JewelBoxYearAdapter jewelBoxYearAdapter) {
        this.adapter = jewelBoxYearAdapter;
    }
}
