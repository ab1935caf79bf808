/*
 * Reacts to a tap on a deal row. When the activity's dealType is "1", it asks the activity to load
 * that frozen order's details from the server and returns. Otherwise it fills the summary text
 * views from the tapped DealDetailBean and shows the summary popup.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.DealDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

/**
 * Shows the details of a tapped deal; frozen deals are loaded from the server.
 */
class DealDetailItemClickListener implements AdapterView.OnItemClickListener {
    final DealDetailActivity activity;

    DealDetailItemClickListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dealItems directly, so that list must match the rows the list view
        // shows.
        DealDetailBean bean = activity.dealItems.get(position);
        if ("1".equals(activity.dealType)) {
            activity.requestFrozenDetail(bean.getFrzoenorderno());
            return;
        }
        activity.summaryTypeText.setText(TimeUtils.formatDate(bean.getCreatetime()));
        activity.summaryDateText.setText("\u00a5 " + bean.getTradetotalmoney());
        activity.summaryTimeText.setText("" + bean.getTradeno());
        activity.summaryAmountTextTwo.setText("" + bean.getRemark());
        activity.summaryStatusText.setText(bean.getTradetypename());
        activity.showSummaryPopup();
    }
}
