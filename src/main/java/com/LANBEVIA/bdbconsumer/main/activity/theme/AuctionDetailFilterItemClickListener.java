/*
 * Applies the category tapped in the grid popup. It closes the popup, stores the choice, copies it
 * to committedValues and reloads lots from page 1 as a refresh.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class AuctionDetailFilterItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionDetailActivity activity;

    AuctionDetailFilterItemClickListener(AuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.gridPopup.dismiss();
        activity.hasSelection = true;

        // A null entry at the tapped position clears selectedValues to "" and keeps the old
        // category.
        if (activity.classifyQuery.getData().get(position) == null) {
            activity.selectedValues = "";
        } else {
            // Integer.valueOf throws NumberFormatException on a non-numeric id. The int round trip
            // turns an id of "07" into "7".
            activity.category =
                    Integer.valueOf(activity.classifyQuery.getData().get(position).getId());
            activity.selectedValues = String.valueOf(activity.category);
        }
        activity.committedValues = activity.selectedValues;

        // 从第一页重新加载
        activity.page = 1;
        activity.isRefresh = true;
        activity.loadLots();
    }
}
