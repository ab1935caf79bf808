package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;

/**
 * Closing the dialog clears confirmBid, and no request is sent.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final LotDetailFromMyActivity activity;

	DismissDialogClickListener(LotDetailFromMyActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.confirmBid = false;
	}

}
