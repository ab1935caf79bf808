/*
 * Delayed task posted by AddressSaveCallback that finishes the address activity after the save
 * confirmation.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

class FinishActivityTask implements Runnable {
    final AddressSaveCallback callback;

    FinishActivityTask(AddressSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.finish();
    }
}
