/*
 * When the bank popup closes, resets ForCashActivity's static password dialog and restores full
 * window alpha. It relies on passwordDialog being non-null, which holds until onDestroy().
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{
	final ForCashActivity activity;

	PopupDismissListener(ForCashActivity forcashactivity) {
		this.activity = forcashactivity;
	}
	@Override
	public void onDismiss() {
		ForCashActivity.passwordDialog.reset();
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.alpha = 1f;
		activity.getWindow().setAttributes(layoutParams);
	}
}
