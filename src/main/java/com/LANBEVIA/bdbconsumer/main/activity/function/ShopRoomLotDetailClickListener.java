/*
 * Opens LotDetailActivity for the tapped auction on ShopRoomActivity, passing the entry's procode
 * and proname as extras. The position indexes auctionList's datalist directly. This matches the
 * grid because ShopRoomListCallback binds either the whole list or a sublist that starts at index
 * 0.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

class ShopRoomLotDetailClickListener implements AdapterView.OnItemClickListener {
    final ShopRoomActivity activity;

    ShopRoomLotDetailClickListener(ShopRoomActivity shopRoomActivity) {
        this.activity = shopRoomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, LotDetailActivity.class);
        intent.putExtra("procode", this.activity.auctionList.getDatalist().get(position).getProcode());
        intent.putExtra("proname", this.activity.auctionList.getDatalist().get(position).getProname());
        this.activity.startActivity(intent);
    }
}
