/*
 * Caches a ShopCartAdapter row's views: the tick and arrow icons, the price and shop-name text,
 * and two nested scrollListview lists, one for products and one for coupons.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.scrollListview;

class ShopCartHolder {

    final ShopCartAdapter adapter ;
    ImageView selectIcon ;
    ImageView arrowIcon ;
    TextView payPrice ;
    TextView shopName ;
    TextView originalPrice ;
    scrollListview productList ;
    scrollListview couponList ;

    ShopCartHolder( ShopCartAdapter a){
        adapter = a ;
    }

}
