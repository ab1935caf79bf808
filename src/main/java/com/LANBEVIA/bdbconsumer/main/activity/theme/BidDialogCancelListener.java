/*
 * Dialog button handler whose only effect is clearing LotDetailActivity's isConfirmBid flag; no
 * request is sent.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;

class BidDialogCancelListener implements DialogInterface.OnClickListener {

    final LotDetailActivity activity;

    BidDialogCancelListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.isConfirmBid = false;
    }
}
