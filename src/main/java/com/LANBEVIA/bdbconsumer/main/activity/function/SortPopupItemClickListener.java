/*
 * Applies a category chosen in the sort screen's grid popup. It closes the popup, sets category
 * from the tapped entry, and reloads the lots from page 1 as a refresh.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class SortPopupItemClickListener implements AdapterView.OnItemClickListener {

	final GoodesListSortActivity activity;

	SortPopupItemClickListener(GoodesListSortActivity goodesListSortActivity) {
		this.activity = goodesListSortActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.gridPopup.dismiss();
		// 空项表示不限分类
		if (activity.classifyBean.getData().get(position) == null) {
			activity.category = "";
		} else {
			activity.category = activity.classifyBean.getData().get(position)
					.getId();
		}
		// Resetting page and setting isRefreshing makes LotListCallback replace goodsList instead
		// of appending to it.
		activity.page = 1;
		activity.isRefreshing = true;
		activity.fetchLots();
	}
}
