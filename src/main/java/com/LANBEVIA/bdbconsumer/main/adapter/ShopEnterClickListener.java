/*
 * Opens ShopRoomActivity for one shop when FocusShopAdapter's avatar view is tapped, passing only
 * the shop id under "id". The adapter's context both builds and starts the intent.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopRoomActivity;

class ShopEnterClickListener implements View.OnClickListener {
    final FocusShopAdapter adapter;
    final FoucsShopBean shop;

    ShopEnterClickListener(FocusShopAdapter adapter, FoucsShopBean shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShopRoomActivity.class);
        intent.putExtra("id",shop.getShopid());
        adapter.context.startActivity(intent);
    }
}
