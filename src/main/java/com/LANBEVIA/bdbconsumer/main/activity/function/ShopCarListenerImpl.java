/*
 * Connects the cart adapter's ShopCarListener callbacks to ShopCarActivity. Edit, check, count and
 * selection events are forwarded unchanged to the matching activity methods. Shop taps start
 * ShopRoomActivity with the shop id, and product taps start CollectorDetailActivity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.main.adapter.ShopCarListener;

class ShopCarListenerImpl implements ShopCarListener {

    final ShopCarActivity activity;

    ShopCarListenerImpl(ShopCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditGroup(int group) {
        activity.toggleEdit(group);
    }

    @Override
    public void onChildCheck(ShopCarBean shopcar, int mode) {
        // A child check event is forwarded to removeItem with the same item and mode.
        activity.removeItem(shopcar,mode);
    }

    @Override
    public void onCountChange(ShopCarBean shopcar, int count, int mode) {
        activity.changeItemCount(shopcar,count, mode);
    }

    @Override
    public void onChoiceChange(ShopCarBean shopcar, boolean selected, int mode, boolean isAllSelected) {
        activity.updateChoice(shopcar, selected, mode, isAllSelected);
    }

    @Override
    public void onShopClick(String shopId) {
        Intent intent = new Intent(activity,ShopRoomActivity.class);
        intent.putExtra("id", shopId);
        activity.startActivity(intent);
    }

    @Override
    public void onProductClick(String shopCode) {
        // The same code goes into both "procode" and "id", and code, proname, type and fcCode are
        // set to empty strings rather than left out.
        Intent intent = new Intent(activity,CollectorDetailActivity.class);

        intent.putExtra("procode",shopCode);        // 商品ID
        intent.putExtra("code", "");
        intent.putExtra("proname","");              // 商品名称
        intent.putExtra("id", shopCode);
        intent.putExtra("type","");
        intent.putExtra("fcCode","");

        activity.startActivity(intent);
    }
}
