/*
 * Dialog button handler that opens an amount keyboard in LotDetailActivity and sets isConfirmBid.
 * A null view selects hosting mode and shows keyboardHostingInput; a non-null view selects a
 * direct price and shows keyboardPriceInput. Either way, both button rows are hidden and the
 * keyboard and input layouts appear.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;
import android.view.View;

class LotDetailDialogListener implements DialogInterface.OnClickListener {

    final LotDetailActivity activity;
    final View view;

    LotDetailDialogListener(LotDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.isConfirmBid = true;
        // The view serves only as a flag through its nullness; nothing in it is read.
        if (view == null) {
            activity.isHostingBid = true;
        } else {
            activity.isHostingBid = false;
        }

        activity.layoutBidButtons.setVisibility(View.GONE);
        activity.layoutPriceButtons.setVisibility(View.GONE);
        activity.layoutKeyboard.setVisibility(View.VISIBLE);

        if (activity.isHostingBid) {
            activity.keyboardHostingInput.show();
        } else {
            activity.keyboardPriceInput.show();
        }

        activity.layoutInput.setVisibility(View.VISIBLE);
    }
}
