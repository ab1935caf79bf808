/*
 * A group-click listener for ShopCarActivity's expandable list. Returning true marks the click as
 * handled, so the list does not expand or collapse the group.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.ExpandableListView;

class ShopCarGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ShopCarActivity activity;
    ShopCarGroupClickListener(ShopCarActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
