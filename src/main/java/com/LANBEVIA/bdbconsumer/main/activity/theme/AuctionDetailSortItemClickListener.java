/*
 * Handles a tap on a category in the activity's list. It highlights the tapped view, makes that
 * category's id both shopIdValue and selectedValues, and loads its items through
 * queryClassifyItems.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class AuctionDetailSortItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionDetailActivity activity;

    AuctionDetailSortItemClickListener(AuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.highlightView(view);

        // position indexes classifyQuery's data, so the list's rows must follow the order of that
        // data.
        activity.shopIdValue = activity.classifyQuery.getData().get(position).getId();
        activity.selectedValues = activity.shopIdValue;
        activity.queryClassifyItems(activity.shopIdValue);
    }
}
