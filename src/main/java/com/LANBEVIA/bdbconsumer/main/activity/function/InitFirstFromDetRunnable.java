/*
 * Selects the first row of GoodesListFromDetActivity's filterList once that row exists. It takes
 * the first proClassify entry's id as categoryCode and paramFilter, then loads its classification.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

class InitFirstFromDetRunnable implements Runnable {
    final GoodesListFromDetActivity activity;

    InitFirstFromDetRunnable(GoodesListFromDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getChildAt(0) is null until filterList has built its first row, and in that case nothing
        // happens.
        if (activity.filterList.getChildAt(0) != null) {
            activity.setSelectedView(activity.filterList.getChildAt(0));
            activity.categoryCode = activity.proClassify.getData().get(0).getId();
            activity.paramFilter = activity.categoryCode;
            activity.loadProClassify(activity.categoryCode);
        }
    }
}
