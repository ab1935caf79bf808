/*
 * Handles taps on a cart row's reduce button. It hides the row's stock limit hint and asks the
 * adapter's listener for a count change of -1.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

/**
 * Description:数量减少监听器
 */
class ReduceCountListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final ShopCarChildHolder holder;
    final ShopCarBean bean;
    final int position;

    ReduceCountListener(ShopCarAdapter adapter, ShopCarChildHolder holder, ShopCarBean bean, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.limitHint.setVisibility(View.GONE);
        // No lower bound is checked here, so a count of 1 still sends -1.
        adapter.listener.onCountChange(bean, position, -1);
    }
}
