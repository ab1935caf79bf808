/*
 * Opens the detail screen for the tapped grid item of the goods list. It passes the item's
 * identifiers together with the list's current category and fcCode. The item's id is sent as
 * "procode" and its procode as "code".
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

class GoodesItemClickListener
        implements AdapterView.OnItemClickListener {
    final GoodesListActivity activity;

    GoodesItemClickListener(GoodesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CollectorDetailActivity.class);
        intent.putExtra("procode", activity.lotDetails.get(position).getId());
        intent.putExtra("code", activity.lotDetails.get(position).getProcode());
        intent.putExtra("proname", activity.lotDetails.get(position).getProname());
        intent.putExtra("id", activity.lotDetails.get(position).getProid());
        // type carries the current category, which GoodesSortItemClickListener updates when a
        // category is picked.
        intent.putExtra("type", activity.category);
        intent.putExtra("fcCode", activity.fcCode);
        activity.startActivity(intent);
    }
}
