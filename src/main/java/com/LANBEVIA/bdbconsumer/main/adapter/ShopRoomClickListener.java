/*
 * Opens ShopRoomActivity for the shop captured at bind time. It passes the shop id under the "id"
 * extra and starts the activity from the adapter's context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;

class ShopRoomClickListener implements View.OnClickListener {

    final ShopCartAdapter adapter ;
    final ShopCarBean shop ;
    ShopRoomClickListener( ShopCartAdapter a , ShopCarBean shop) {
        adapter = a ;
        this.shop = shop ;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShopRoomActivity.class) ;
        intent.putExtra("id", shop.getShopid()) ;
        adapter.context.startActivity(intent);
    }
}
