/*
 * Opens CollectorDetailActivity for the tapped item of ShopRoomActivity's goodsList. The extra
 * names cross over: "procode" carries the item's id, "code" carries its procode, "proname" carries
 * its proname and "id" carries its proid. The click position indexes goodsList's datalist
 * directly, so the grid must show that same list in the same order.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

class ShopRoomCollectorClickListener implements AdapterView.OnItemClickListener {
    final ShopRoomActivity activity;

    ShopRoomCollectorClickListener(ShopRoomActivity shopRoomActivity) {
        this.activity = shopRoomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, CollectorDetailActivity.class);
        intent.putExtra("procode", this.activity.goodsList.getDatalist().get(position).getId());
        intent.putExtra("code", this.activity.goodsList.getDatalist().get(position).getProcode());
        intent.putExtra("proname", this.activity.goodsList.getDatalist().get(position).getProname());
        intent.putExtra("id", this.activity.goodsList.getDatalist().get(position).getProid());
        this.activity.startActivity(intent);
    }
}
