/*
 * Opens LotDetailActivity for the tapped lot. It passes the lot's procode and proname, a clsname
 * label, the activity's category as type, and isHelp, which is true only when flag is "24" or
 * "22".
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

class AuctionDetailLotItemClickListener implements AdapterView.OnItemClickListener {
    final AuctionDetailActivity activity;

    AuctionDetailLotItemClickListener(AuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lotDetails, so the grid's adapter must list its rows in that same
        // order.
        Intent i = new Intent(activity, LotDetailActivity.class);
        i.putExtra("procode", activity.lotDetails.get(position).getProcode());
        i.putExtra("proname", activity.lotDetails.get(position).getProname());

        // When shopId is blank by the activity's isBlank, fcCode is the label; otherwise name is.
        if (activity.isBlank(activity.shopId)) {
            i.putExtra("clsname", activity.fcCode);
        } else {
            i.putExtra("clsname", activity.name);
        }

        i.putExtra("type", activity.category);

        if ("24".equals(activity.flag)
                || "22".equals(activity.flag)) {
            i.putExtra("isHelp", true);
        } else {
            i.putExtra("isHelp", false);
        }
        activity.startActivity(i);
    }
}
