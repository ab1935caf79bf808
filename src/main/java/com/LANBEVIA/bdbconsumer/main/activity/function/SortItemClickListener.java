/*
 * Applies a category picked in sortPopup on GoodesListActivity and reloads the goods starting from
 * page 1.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final GoodesListActivity activity;

    SortItemClickListener(GoodesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.filterApplied = true;
        activity.sortPopup.dismiss();
        // A null entry, such as the placeholder that GoodsListCallback appends, falls back to
        // currentCategory.
        if (activity.classifyBean.getData().get(i) == null) {
            activity.category = activity.currentCategory;
        } else {
            activity.category = activity.classifyBean.getData().get(i).getId();
        }
        activity.paramFilter = activity.category;
        // Page 1 together with isRefresh = true makes the next reply replace the goods list
        // instead of appending to it.
        activity.page = 1;
        activity.isRefresh = true;
        activity.requestGoods();
    }
}
