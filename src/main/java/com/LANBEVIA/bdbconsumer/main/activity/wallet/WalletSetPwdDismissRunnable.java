package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.Dialog;

/**
 * Dismisses the success dialog, then reloads the wallet balance.
 */
class WalletSetPwdDismissRunnable implements Runnable {

    final WalletSetPwdCallback callback;

    final Dialog dialog;

    WalletSetPwdDismissRunnable(WalletSetPwdCallback callback2, Dialog dialog2) {
        this.callback = callback2;

        this.dialog = dialog2;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.activity.loadBalance();
    }

}
