/*
 * Delayed task posted by UpdatePayPwdInputWatcher that clears the password input of the watcher's
 * activity through resetInput.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

class UpdatePayPwdResetRunnable implements Runnable {

    final UpdatePayPwdInputWatcher watcher;

    UpdatePayPwdResetRunnable(UpdatePayPwdInputWatcher inputWatcher) {
        this.watcher = inputWatcher;
    }

    @Override
    public void run() {
        watcher.activity.resetInput();
    }

}
