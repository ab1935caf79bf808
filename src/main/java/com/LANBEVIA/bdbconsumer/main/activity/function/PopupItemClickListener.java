/*
 * Applies a category picked in sortPopup on GoodesListFromDetActivity and reloads the goods
 * starting from page 1.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final GoodesListFromDetActivity activity;

    PopupItemClickListener(GoodesListFromDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.filterApplied = true;
        activity.sortPopup.dismiss();
        // A null entry, such as a placeholder, falls back to currentCategory instead of an id.
        if (activity.proClassify.getData().get(i) == null) {
            activity.category = activity.currentCategory;
        } else {
            activity.category = activity.proClassify.getData().get(i).getId();
        }
        activity.paramFilter = activity.category;
        // Page 1 together with isRefresh = true makes GoodsListFromDetCallback replace lotDetails
        // instead of appending to it.
        activity.page = 1;
        activity.isRefresh = true;
        activity.requestGoods();
    }
}
