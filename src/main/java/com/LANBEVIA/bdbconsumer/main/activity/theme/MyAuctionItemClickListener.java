package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

/**
 * Opens the lot detail screen for a tapped item in the user's auction list.
 */
class MyAuctionItemClickListener implements AdapterView.OnItemClickListener {
    final MyAuctionActivity activity;

    MyAuctionItemClickListener(MyAuctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, LotDetailActivity.class);
        // The position indexes lots, which is the list the adapter is built from.
        i.putExtra("procode", activity.lots.get(position).getProcode());
        i.putExtra("proname", activity.lots.get(position).getProname());

        // isHelp is true only when flag is "24" or "22"; every other value, including null,
        // gives false.
        if ("24".equals(activity.flag) || "22".equals(activity.flag)) {
            i.putExtra("isHelp", true);
        } else {
            i.putExtra("isHelp", false);
        }

        activity.startActivity(i);
    }
}
