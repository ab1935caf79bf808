/*
 * Handles a choice in the top-level classification popup on the from-sort screen. It closes the
 * popup, stores the chosen id in firstId, and reloads the lot list from page 1 as a header
 * refresh.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortPopupItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionDetailFromSortActivity activity;

    SortPopupItemClickListener(AuctionDetailFromSortActivity auctionDetailFromSortActivity) {
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The popup is closed before the reload starts.
        activity.classifyPopup.dismiss();
        // the null entry clears the filter
        if (activity.topSort.getData().get(position) == null) {
            activity.firstId = "";
        } else {
            activity.firstId = activity.topSort.getData().get(position)
                                    .getId();
        }
        // Resetting page to 1 and setting headerRefresh makes FromSortLotListCallback replace
        // lotDetails instead of appending to it.
        activity.page = 1;
        activity.headerRefresh = true;
        activity.reloadLots();
    }
}
