/*
 * Click handler that calls toggle on the given myExpandableListView for every click it receives.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final myExpandableListView list;

	ToggleClickListener(myExpandableListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.toggle();
	}
}
