/*
 * Dialog button handler that sets isConfirmBid and then submits LotDetailActivity's currentPrice,
 * which AuctionPriceCallback sets to the top amount plus addPrice.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;

class ConfirmBidDialogListener implements DialogInterface.OnClickListener {

    final LotDetailActivity activity;

    ConfirmBidDialogListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.isConfirmBid = true;
        activity.submitBid(activity.currentPrice, "0");
    }
}
