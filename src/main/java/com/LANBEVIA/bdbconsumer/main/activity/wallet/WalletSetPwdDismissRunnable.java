/*
 * Delayed follow-up to a successful password set. It dismisses the dialog that
 * WalletSetPwdCallback showed, then calls loadBalance on the callback's activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.app.Dialog;

class WalletSetPwdDismissRunnable implements Runnable {

    final WalletSetPwdCallback callback;

    final Dialog dialog;

    WalletSetPwdDismissRunnable(WalletSetPwdCallback callback, Dialog dialog) {
        this.callback = callback;

        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.activity.loadBalance();
    }

}
