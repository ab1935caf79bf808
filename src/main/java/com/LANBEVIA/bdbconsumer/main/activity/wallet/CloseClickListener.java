/*
 * Dismisses ForCashActivity's bank popup when the close view is tapped, which also fires its
 * dismiss listener.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final ForCashActivity activity;

	CloseClickListener(ForCashActivity forcashactivity) {
		this.activity = forcashactivity;
	}
	@Override
	public void onClick(View view) {
		this.activity.bankPopup.dismiss();
	}
}
