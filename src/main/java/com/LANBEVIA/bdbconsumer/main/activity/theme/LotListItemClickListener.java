/*
 * Opens the lot detail screen for the tapped entry of the activity's lotDetails list. It passes
 * the entry's code and name, a type of -1, and an isHelp flag derived from the activity's flag.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LotListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityLotListActivity activity;

    LotListItemClickListener(ActivityLotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity, LotDetailActivity.class);
        intent.putExtra("procode", activity.lotDetails.get(position).getProcode());
        intent.putExtra("proname", activity.lotDetails.get(position).getProname());
        intent.putExtra("type", -1);
        // isHelp is true only for flag "21" or "22"; any other value, including null, gives false.
        if ("21".equals(activity.flag) || "22".equals(activity.flag)) {
            intent.putExtra("isHelp", true);
        } else {
            intent.putExtra("isHelp", false);
        }
        activity.startActivity(intent);
    }
}
