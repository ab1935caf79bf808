/*
 * Opens the lot detail screen for a tapped grid cell of ActivityAuctionActivity. It passes the
 * procode and proname of the lot in lotDetails at the tapped position, the activity's category as
 * "type", and an isHelp flag taken from the activity's flag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivityAuctionItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityAuctionActivity activity;

    ActivityAuctionItemClickListener(ActivityAuctionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, LotDetailActivity.class);
        intent.putExtra("procode", activity.lotDetails.get(position).getProcode());
        intent.putExtra("proname", activity.lotDetails.get(position).getProname());
        intent.putExtra("type", activity.category);

        // Because the literal comes first in equals, a null flag falls to the else branch and
        // isHelp is false.
        if ("24".equals(activity.flag) || "22".equals(activity.flag)) {
            intent.putExtra("isHelp", true);
        } else {
            intent.putExtra("isHelp", false);
        }

        activity.startActivity(intent);
    }
}
