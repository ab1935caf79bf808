/*
 * Stores the tapped row's position as the trade type filter and takes its label from a string
 * array resource at the same index, so the row order must match that array. It then clears
 * dealItems, closes sortPopup and calls requestDealList.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen trade type filter and reloads the deal list.
 */
class DealFilterItemClickListener implements AdapterView.OnItemClickListener {
    final DealDetailActivity activity;

    DealFilterItemClickListener(DealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        activity.tradeTypeFilter = which + "";
        activity.extraText = activity.getResources().getStringArray(2131361800)[which];
        activity.showErrorMessage(activity.extraText);
        activity.dealItems.clear();
        activity.sortPopup.dismiss();
        activity.requestDealList();
    }
}
