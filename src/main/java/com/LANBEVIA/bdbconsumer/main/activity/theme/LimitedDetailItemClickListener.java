/*
 * Opens LotDetailActivity for a tapped lot in AuctionLimitedDetailActivity, sending only the
 * procode and proname of the lotDetails entry at the tapped position; no isHelp or type extra is
 * set.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LimitedDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionLimitedDetailActivity activity;

    LimitedDetailItemClickListener(AuctionLimitedDetailActivity auctionLimitedDetailActivity) {
        this.activity = auctionLimitedDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, LotDetailActivity.class);
        // position indexes lotDetails directly, so that list must match what the grid shows.
        intent.putExtra("procode", activity.lotDetails.get(position).getProcode());
        intent.putExtra("proname", activity.lotDetails.get(position).getProname());
        activity.startActivity(intent);
    }


}
