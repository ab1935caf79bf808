/*
 * Handles taps in AuctionShopActivity's grid by starting LotDetailActivity with the tapped lot's
 * procode and proname, read from lotDetails at the tapped position, plus an isHelp extra.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AuctionShopItemClickListener implements AdapterView.OnItemClickListener {

    final AuctionShopActivity activity;

    AuctionShopItemClickListener(AuctionShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, LotDetailActivity.class);
        intent.putExtra("procode", activity.lotDetails.get(position).getProcode());
        intent.putExtra("proname", activity.lotDetails.get(position).getProname());

        // isHelp is true only for flag "24" or "22"; any other value, null included, sends false.
        if ("24".equals(activity.flag) || "22".equals(activity.flag)) {
            intent.putExtra("isHelp", true);
        } else {
            intent.putExtra("isHelp", false);
        }

        activity.startActivity(intent);
    }
}
