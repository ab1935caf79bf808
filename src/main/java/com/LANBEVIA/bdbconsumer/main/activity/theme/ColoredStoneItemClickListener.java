/*
 * Opens AuctionDetailActivity for a tapped item, passing the procode of the lot at the same
 * position in ColoredStoneActivity's lotList.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ColoredStoneItemClickListener implements AdapterView.OnItemClickListener {

    final ColoredStoneActivity activity;

    ColoredStoneItemClickListener(ColoredStoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent it = new Intent(activity, AuctionDetailActivity.class);
        // The tapped position is used directly as an index, so the view's items must keep the
        // order of lotList's datalist.
        it.putExtra("procode", activity.lotList.getDatalist().get(i).getProcode());
        activity.startActivity(it);
    }
}
