/*
 * Forwards a tap on a cart row's edit-mode control to the adapter's listener as onChildCheck, with
 * the row's bean and the position it was built with.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

/**
 * Description:子项编辑按钮点击监听器
 */
class ChildCheckListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final ShopCarBean bean;
    final int position;

    ChildCheckListener(ShopCarAdapter adapter, ShopCarBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onChildCheck(bean, position);
    }
}
