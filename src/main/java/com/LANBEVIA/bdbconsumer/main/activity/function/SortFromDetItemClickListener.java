/*
 * Handles a tap on GoodesListFromDetActivity's filterList. It marks the tapped view, sets
 * categoryCode, category and paramFilter from the tapped entry, and loads that classification.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class SortFromDetItemClickListener implements AdapterView.OnItemClickListener {
    final GoodesListFromDetActivity activity;

    SortFromDetItemClickListener(GoodesListFromDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.setSelectedView(view);
        // A null entry in proClassify's data selects the empty code "" instead of an id.
        if (activity.proClassify.getData().get(i) == null) {
            activity.categoryCode = "";
        } else {
            activity.categoryCode = activity.proClassify.getData().get(i).getId();
        }
        activity.category = activity.categoryCode;
        activity.paramFilter = activity.category;
        activity.loadProClassify(activity.categoryCode);
    }
}
