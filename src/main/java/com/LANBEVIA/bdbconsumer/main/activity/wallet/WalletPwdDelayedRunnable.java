/*
 * Delayed task posted by WalletPwdInputWatcher that clears the activity's password input through
 * clearPwdInput.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

class WalletPwdDelayedRunnable implements Runnable {

    final WalletPwdInputWatcher watcher;

    WalletPwdDelayedRunnable(WalletPwdInputWatcher inputWatcher) {
        this.watcher = inputWatcher;
    }

    @Override
    public void run() {
        watcher.activity.clearPwdInput();
    }

}
