/*
 * Selects the first row of GoodesListActivity's filterList once that row exists. It uses the id of
 * the first entry in classifyBean's data as categoryCode and paramFilter, then loads that
 * classification.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class InitFirstItemRunnable implements Runnable {
    final GoodesListActivity activity;

    InitFirstItemRunnable(GoodesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // While filterList has no first child yet, the run does nothing and no request is sent.
        if (activity.filterList.getChildAt(0) != null) {
            activity.setSelectedView(activity.filterList.getChildAt(0));
            activity.categoryCode = activity.classifyBean.getData().get(0).getId();
            activity.paramFilter = activity.categoryCode;
            activity.loadProClassify(activity.categoryCode);
        }
    }
}
