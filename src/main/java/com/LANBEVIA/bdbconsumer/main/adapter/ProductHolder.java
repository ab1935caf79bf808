/*
 * Holds the image and four text views of one ProductAdapter row, found once and reused on later
 * binds.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductHolder {

    final ProductAdapter adapter ;

    ImageView productImage ;
    TextView priceText ;
    TextView countText ;
    TextView propsText;
    TextView productName ;

    ProductHolder(ProductAdapter a ){
        adapter = a ;
    }
}
