/*
 * Passes the shop id of the tapped group header arrow to the adapter's listener through
 * onShopClick, so the listener decides what happens next.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

/**
 * Description:商店点击监听器
 */
class ShopClickListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final ShopCarBean bean;

    ShopClickListener(ShopCarAdapter adapter, ShopCarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onShopClick(bean.getShopid());
    }
}
