/*
 * Opens the lot detail screen for the tapped entry of the activity's lots list. It passes the
 * entry's code and name, the category name and type, then closes the list screen.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MoreAuctionItemClickListener implements AdapterView.OnItemClickListener {
    final MoreAuctionDetailActivity activity;

    MoreAuctionItemClickListener(MoreAuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, LotDetailFromMyActivity.class);
        intent.putExtra("procode", activity.lots.get(position).getProcode());
        intent.putExtra("proname", activity.lots.get(position).getProname());
        intent.putExtra("clsname", activity.categoryName);
        intent.putExtra("type", activity.category);
        // Here isHelp is true for flag "24" or "22", a different pair from the "21" and "22" used
        // by the lot list screen.
        if ("24".equals(activity.flag) || "22".equals(activity.flag)) {
            intent.putExtra("isHelp", true);
        } else {
            intent.putExtra("isHelp", false);
        }
        activity.startActivity(intent);
        // The list screen is finished after the detail screen is started, so it is no longer there
        // to return to.
        activity.finish();
    }
}
