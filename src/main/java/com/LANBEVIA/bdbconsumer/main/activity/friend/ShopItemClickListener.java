/*
 * Opens ChatActivity for the shop tapped in the focused-shop list and passes the shop's id as the
 * "id" extra. The row position goes straight to the adapter's getItem, which matches while the
 * list view has no header rows.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final FoucsShopActivity foucsShopActivity;

    ShopItemClickListener(FoucsShopActivity foucsShopActivity) {
        this.foucsShopActivity = foucsShopActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent shopIntent = new Intent(foucsShopActivity, ChatActivity.class);
        FoucsShopBean shopBean = (FoucsShopBean) foucsShopActivity.shopAdapter.getItem(position);
        shopIntent.putExtra("id", shopBean.getId());
        foucsShopActivity.startActivity(shopIntent);
    }
}
