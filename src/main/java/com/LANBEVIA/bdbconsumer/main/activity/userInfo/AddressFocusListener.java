/*
 * Hides the soft keyboard for the activity's postInput field whenever a view using this listener
 * loses focus; gaining focus does nothing.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;

/**
 * 添加地址界面输入框的焦点监听
 */
class AddressFocusListener implements View.OnFocusChangeListener {
	final AddAddressActivity activity;

	AddressFocusListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.hideKeyboard(activity.postInput);
		}
	}
}
