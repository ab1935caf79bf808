package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;

class ConfirmBidDialogClickListener implements DialogInterface.OnClickListener {
	final LotDetailFromMyActivity activity;

	ConfirmBidDialogClickListener(LotDetailFromMyActivity context) {
		this.activity = context;
	}

	/**
	 * Submits the bid at bidPrice. bidPrice must already be computed from the latest
	 * records.
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.confirmBid = true;
		activity.submitAuction(activity.bidPrice, "0");
	}

}
