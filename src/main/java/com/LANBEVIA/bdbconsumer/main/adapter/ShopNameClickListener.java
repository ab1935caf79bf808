/*
 * Opens ShopRoomActivity for one shop, passing its id under "id" and its name under "shopname".
 * FocusShopAdapter attaches it to the row's enter text, and the adapter's context both builds and
 * starts the intent.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;

class ShopNameClickListener implements View.OnClickListener {
    final FocusShopAdapter adapter;
    final FoucsShopBean shop;

    ShopNameClickListener(FocusShopAdapter adapter, FoucsShopBean shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShopRoomActivity.class);
        intent.putExtra("id",shop.getShopid());
        intent.putExtra("shopname",shop.getShopname());
        adapter.context.startActivity(intent);
    }
}
