/*
 * Handles taps on a shop's thumbnail grid by opening the detail screen for the product at the
 * tapped position, using FocusShopAdapter's context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

class ShopProductItemClickListener implements AdapterView.OnItemClickListener {
    final FocusShopAdapter adapter;
    final FoucsShopBean shop;

    ShopProductItemClickListener(FocusShopAdapter adapter, FoucsShopBean shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Protype "0" opens CollectorDetailActivity, passing the product id under "procode" and
        // its product code under "code". Any other type, null included, opens LotDetailActivity
        // with the product code under "procode". Both intents carry the name as "proname". The
        // position indexes getProds directly, which works because the grid shows the first
        // products in list order.
        if ("0".equals(shop.getProds().get(position).getProtype())) {
            intent = new Intent(adapter.context, CollectorDetailActivity.class);
            intent.putExtra("procode", shop.getProds().get(position).getId());
            intent.putExtra("proname", shop.getProds().get(position).getProname());
            intent.putExtra("code",shop.getProds().get(position).getProcode());
        }else{
            intent = new Intent(adapter.context, LotDetailActivity.class);
            intent.putExtra("procode",shop.getProds().get(position).getProcode());
            intent.putExtra("proname",shop.getProds().get(position).getProname());
        }
        adapter.context.startActivity(intent);
    }
}
