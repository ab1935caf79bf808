/*
 * Click handler that builds the list's popup on the first click, while popup is still null, and
 * shows it on later clicks.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.view.View;

/**
 * 处理click 
 *
 */
class DropDownClickListener implements View.OnClickListener{
	final DropDownListView list;

	DropDownClickListener(DropDownListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (list.popup == null) {
			list.initPopup();//初始化
		}else{
			list.showPopup();
		}
	}

}
