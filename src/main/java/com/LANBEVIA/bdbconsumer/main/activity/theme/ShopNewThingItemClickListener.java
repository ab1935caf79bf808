/*
 * Opens a detail screen for the tapped row of lotDetails, with isProductTab choosing which screen.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;

class ShopNewThingItemClickListener implements AdapterView.OnItemClickListener {
    final ShopNewThingActivity activity;

    ShopNewThingItemClickListener(ShopNewThingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i;

        // On the product tab, CollectorDetailActivity gets procode under "code" and the row's id
        // under "procode". Otherwise LotDetailActivity gets procode under "procode". Both screens
        // also get proname, and proid under "id".
        if (activity.isProductTab) {
            i = new Intent(activity, CollectorDetailActivity.class);
            i.putExtra("code", activity.lotDetails.get(position).getProcode());
            i.putExtra("procode", activity.lotDetails.get(position).getId());
        } else {
            i = new Intent(activity, LotDetailActivity.class);
            i.putExtra("procode", activity.lotDetails.get(position).getProcode());
        }

        i.putExtra("proname", activity.lotDetails.get(position).getProname());
        i.putExtra("id", activity.lotDetails.get(position).getProid());
        activity.startActivity(i);
    }
}
