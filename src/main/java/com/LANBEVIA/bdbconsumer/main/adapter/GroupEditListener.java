/*
 * Reports a tap on a shop group's edit button to the adapter's listener with the group position.
 * This class changes no state itself.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

/**
 * Description:群组编辑监听器
 */
class GroupEditListener implements View.OnClickListener {
    final ShopCarAdapter adapter;
    final int position;

    GroupEditListener(ShopCarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onEditGroup(position);
    }
}
