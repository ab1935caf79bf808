/*
 * One-shot layout listener that stores the header view's height on the list after layout, then
 * unregisters itself so later layouts do not repeat this.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final myExpandableListView list;

	HeaderHeightListener(myExpandableListView list) {
		this.list = list;
	}

	@Override
	public void onGlobalLayout() {
		list.headerHeight = list.headerView.getHeight();
		@SuppressWarnings("deprecation")
		ViewTreeObserver obs = list.getViewTreeObserver();
		obs.removeGlobalOnLayoutListener(this);
	}

}
