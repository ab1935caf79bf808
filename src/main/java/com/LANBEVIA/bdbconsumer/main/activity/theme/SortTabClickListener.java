/*
 * Handles a tap on the top-level classification grid. It highlights the tapped view, stores the
 * chosen id as both firstId and selectedOptions, and requests the second-level classification for
 * that id.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortTabClickListener implements AdapterView.OnItemClickListener {
    final AuctionDetailFromSortActivity activity;

    SortTabClickListener(AuctionDetailFromSortActivity auctionDetailFromSortActivity) {
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.highlightView(view);
        // The id is read straight from topSort's data at the tapped position, so the grid must
        // index that same list.
        activity.firstId = activity.topSort.getData().get(position)
                                .getId();
        activity.selectedOptions = activity.firstId;
        activity.loadSubClassify(activity.firstId);
    }
}
