/*
 * Keeps the single value TextView of a SortTextAdapter row for reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

class SortTextHolder {

    final SortTextAdapter adapter ;
    TextView valueText ;

    SortTextHolder ( SortTextAdapter a) {
        adapter = a ;
    }

}
