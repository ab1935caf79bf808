/*
 * Caches the ten views of one OrderItemAdapter row, looked up once at inflation and stored as the
 * view tag, so recycled rows rebind without findViewById.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderItemHolder {

    final OrderItemAdapter adapter ;

    TextView sendSupportText ;
    TextView priceText ;
    TextView countText ;
    TextView headerText ;
    TextView noteText ;
    ImageView productImage ;
    TextView revokeSupportText ;
    TextView productName ;
    TextView statusText ;
    TextView browseText ;

    OrderItemHolder(OrderItemAdapter a){
        adapter = a ;
    }

}
