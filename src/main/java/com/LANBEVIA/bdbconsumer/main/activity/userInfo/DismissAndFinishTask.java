/*
 * Delayed task that closes the success dialog shown by RealNameCallback and then finishes that
 * callback's activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

class DismissAndFinishTask implements Runnable {
    final RealNameCallback callback;

    DismissAndFinishTask(RealNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingDialog.dismiss();
        callback.activity.finish();
    }
}
