/*
 * Handles a tap on a cart row's body. A sold-out row shows a toast and changes nothing. Any other
 * row has its choice flipped into the adapter's shared childChecked flag, and the new value is
 * reported to the listener.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;
import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;

/**
 * Description:Item项目监听器
 */
class ItemCheckListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final ShopCarBean bean;
    final ViewGroup group;
    final int position;

    ItemCheckListener(ShopCarAdapter adapter, ShopCarBean bean, ViewGroup group, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A stock of exactly 0 counts as sold out. The toast takes its context from the list view
        // group.
        if (bean.getProcount() == 0) {
            ToastUtil.showToast(group.getContext(), "该商品已售罄");
        } else {
            adapter.childChecked = bean.isChoice();
            if (adapter.childChecked) {
                adapter.childChecked = !adapter.childChecked;
            } else {
                adapter.childChecked = !adapter.childChecked;
            }
            // forGroup is false here, and position is the value given at construction.
            adapter.listener.onChoiceChange(bean, false, position, adapter.childChecked);
        }
    }
}
