/*
 * Starts LotDetailActivity for a tapped lot in AuctionSubDetailActivity. It sends the lot's
 * procode and proname, the activity's word as "clsname", and an isHelp flag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AuctionSubDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionSubDetailActivity activity;

    AuctionSubDetailItemClickListener(AuctionSubDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, LotDetailActivity.class);
        // position must be valid for lots, which backs the grid.
        intent.putExtra("procode", activity.lots.get(position).getProcode());
        intent.putExtra("proname", activity.lots.get(position).getProname());
        intent.putExtra("clsname", activity.word);

        // isHelp becomes true only when flag equals "24" or "22"; a null or any other flag gives
        // false.
        if ("24".equals(activity.flag) || "22".equals(activity.flag)) {
            intent.putExtra("isHelp", true);
        } else {
            intent.putExtra("isHelp", false);
        }

        activity.startActivity(intent);
    }
}
