/*
 * Auto-selects the first category when the popup list has a first child view. It highlights that
 * view, takes the id of classifyQuery's first entry as shopIdValue and selectedValues, and loads
 * that category's items through queryClassifyItems. If there is no first child, it does nothing.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class AuctionDetailAutoSelectRunnable implements Runnable {
    final AuctionDetailActivity activity;

    AuctionDetailAutoSelectRunnable(AuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 自动选中第一个分类并加载其内容
        if (activity.popupList.getChildAt(0) != null) {
            activity.highlightView(activity.popupList.getChildAt(0));
            activity.shopIdValue = activity.classifyQuery.getData().get(0).getId();
            activity.selectedValues = activity.shopIdValue;
            activity.queryClassifyItems(activity.shopIdValue);
        }
    }
}
