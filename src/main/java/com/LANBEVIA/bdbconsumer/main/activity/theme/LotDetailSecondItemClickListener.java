/*
 * Opens LotDetailFromMyActivity for a tapped lot from categoryLots, passing its procode and
 * proname along with categoryId, clsName and isHelp.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LotDetailSecondItemClickListener implements AdapterView.OnItemClickListener {

    final LotDetailActivity activity;

    LotDetailSecondItemClickListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent it = new Intent(activity, LotDetailFromMyActivity.class);
        // The tapped position indexes categoryLots' datalist directly, so the list view must keep
        // that order.
        it.putExtra("procode", activity.categoryLots.getDatalist().get(i).getProcode());
        it.putExtra("proname", activity.categoryLots.getDatalist().get(i).getProname());
        it.putExtra("type", activity.categoryId);
        // Only the next assignment is conditional: an empty clsName is filled from titleView and
        // kept for later clicks.
        if (activity.isEmptyText(activity.clsName))
            activity.clsName = activity.titleView.getText().toString();
        it.putExtra("clsname", activity.clsName);
        it.putExtra("isHelp", activity.isHelp);
        activity.startActivity(it);
    }
}
