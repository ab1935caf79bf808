package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.DialogInterface;

/**
 * Click listener for "later" in the real-name prompt; only closes the dialog.
 */
class RealNameNegativeListener implements DialogInterface.OnClickListener {
    final BankCardActivity.RealNameCheckCallback callback;

    RealNameNegativeListener(BankCardActivity.RealNameCheckCallback callback) {
        this.callback = callback;
    }

    /**
     * The builder closes the dialog itself, so nothing more is needed here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
