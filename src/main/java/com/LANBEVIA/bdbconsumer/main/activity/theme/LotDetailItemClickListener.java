/*
 * Opens LotDetailFromMyActivity for a tapped lot from shopLots, passing its procode and proname
 * along with the activity's clsName, categoryId and isHelp.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LotDetailItemClickListener implements AdapterView.OnItemClickListener {

    final LotDetailActivity activity;

    LotDetailItemClickListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent it = new Intent(activity, LotDetailFromMyActivity.class);
        // The tapped position indexes shopLots' datalist directly, so the list view must keep that
        // order.
        it.putExtra("procode", activity.shopLots.getDatalist().get(i).getProcode());
        it.putExtra("proname", activity.shopLots.getDatalist().get(i).getProname());
        // An empty clsName is filled from titleView's text and stored in the field, so later
        // clicks reuse it.
        if (activity.isEmptyText(activity.clsName)) {
            activity.clsName = activity.titleView.getText().toString();
        }
        it.putExtra("clsname", activity.clsName);
        it.putExtra("type", activity.categoryId);
        it.putExtra("isHelp", activity.isHelp);
        activity.startActivity(it);
    }
}
