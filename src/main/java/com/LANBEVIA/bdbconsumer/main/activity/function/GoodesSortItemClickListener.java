/*
 * Applies a category picked from the sort list on the goods screen and reloads by it. The tapped
 * view is marked as selected, and the picked entry's id becomes categoryCode, category and
 * paramFilter before loadProClassify runs with it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class GoodesSortItemClickListener
        implements AdapterView.OnItemClickListener {
    GoodesSortItemClickListener(GoodesListActivity activity) {
        this.activity = activity;
    }

    final GoodesListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setSelectedView(view);
        // A null entry at this position sets the category to an empty string instead of keeping
        // the previous one.
        if (activity.classifyBean.getData().get(position) == null)
            activity.categoryCode = "";
        else
            activity.categoryCode = activity.classifyBean.getData().get(position).getId();

        activity.category = activity.categoryCode;
        activity.paramFilter = activity.category;
        activity.loadProClassify(activity.categoryCode);
    }
}
