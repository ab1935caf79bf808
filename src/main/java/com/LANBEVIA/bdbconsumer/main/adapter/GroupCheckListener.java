/*
 * Handles taps on a shop group's check icon. It sets the adapter's shared groupChecked flag to the
 * opposite of the group bean's current choice, then reports that value to the listener with
 * forGroup true and position 0, so the listener identifies the group by its bean.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.ShopCarBean;

/**
 * Description:群组选择监听器
 */
class GroupCheckListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final ShopCarBean bean;

    GroupCheckListener(ShopCarAdapter adapter, ShopCarBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        adapter.groupChecked = bean.isChoice();
        if (adapter.groupChecked) {
            adapter.groupChecked = !adapter.groupChecked;
        } else {
            adapter.groupChecked = !adapter.groupChecked;
        }
        adapter.listener.onChoiceChange(bean, true, 0, adapter.groupChecked);
    }
}
