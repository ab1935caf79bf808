/*
 * Handles taps on a cart row's add button by passing a count change of +1, with the position it
 * was built with, to the adapter's listener.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

/**
 * Description:数量添加监听器
 */
class AddCountListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final ShopCarBean bean;
    final int position;
    final ShopCarChildHolder holder;

    AddCountListener(ShopCarAdapter adapter, ShopCarBean bean, int position, ShopCarChildHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (bean.getCount() < bean.getProcount()) { //购买数量小于库存数量--可以点击
            adapter.listener.onCountChange(bean, position, 1);
        } else {
            // At or above stock, no change is sent to the listener. The hint stays shown until the
            // reduce button hides it or a rebind resets it.
            holder.limitHint.setVisibility(View.VISIBLE);
        }
    }
}
