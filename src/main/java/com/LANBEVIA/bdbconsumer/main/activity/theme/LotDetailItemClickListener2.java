/*
 * Opens LotDetailActivity for a tapped lot on the from-sort screen. The extras are procode and
 * proname from lotDetails at the tapped position, fcCode as clsname, category as type, and an
 * isHelp flag derived from the activity's flag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

class LotDetailItemClickListener2 implements AdapterView.OnItemClickListener {
    final AuctionDetailFromSortActivity activity;

    LotDetailItemClickListener2(AuctionDetailFromSortActivity auctionDetailFromSortActivity) {
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent(activity, LotDetailActivity.class);
        // position indexes lotDetails directly, the list FromSortLotListCallback hands to the
        // grid's AuctionListAdapter.
        intent.putExtra("procode",
                                activity.lotDetails.get(position).getProcode());
        intent.putExtra("proname",
                                activity.lotDetails.get(position).getProname());
        intent.putExtra("clsname", activity.fcCode);
        intent.putExtra("type", activity.category);
        // isHelp is true only when flag is exactly "24" or "22". Comparing with the literal first
        // means a null flag simply gives false.
        if ("24".equals(activity.flag)
                                || "22".equals(activity.flag)) {
            intent.putExtra("isHelp", true);
        } else {
            intent.putExtra("isHelp", false);
        }
        activity.startActivity(intent);
    }
}
