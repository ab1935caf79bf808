/*
 * Opens CollectorDetailActivity for the tapped cell of the shop goods grid, reading procode,
 * proname and proid from goodsList at that position.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final GoodesShopListActivity activity;

    ShopItemClickListener(GoodesShopListActivity goodesShopListActivity) {
        this.activity = goodesShopListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent go = new Intent(activity, CollectorDetailActivity.class);
        go.putExtra("procode",
                activity.goodsList.get(position).getProcode());
        go.putExtra("proname",
                activity.goodsList.get(position).getProname());
        // Unlike the sort screen's listener, here the product id goes under "id" and "procode"
        // holds the item's real procode.
        go.putExtra("id",
                activity.goodsList.get(position).getProid());
        activity.startActivity(go);
    }

}
