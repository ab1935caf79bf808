package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;

/**
 * A negative dialog choice only clears confirmBid, and no request is sent.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final LotDetailFromMyActivity activity;

	CancelDialogClickListener(LotDetailFromMyActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.confirmBid = false;
	}

}
