/*
 * Dialog button handler whose only effect is clearing LotDetailActivity's isConfirmBid flag, just
 * as BidDialogCancelListener does.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final LotDetailActivity activity;

    DialogCancelListener(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.isConfirmBid = false;
    }
}
