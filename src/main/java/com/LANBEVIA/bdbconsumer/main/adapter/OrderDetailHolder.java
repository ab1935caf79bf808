/*
 * Caches the views of one OrderDetailAdapter2 row, found once at inflation and kept in the row's
 * tag, so rebinding a recycled row skips view lookups.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderDetailHolder {

    final OrderDetailAdapter2 adapter ;
    TextView productName ;
    TextView priceText ;
    TextView countText ;
    LinearLayout headerLayout ;
    TextView actionButton ;
    ImageView productImage ;
    TextView statusText ;

    OrderDetailHolder(OrderDetailAdapter2 a){
        adapter = a ;
    }

}
