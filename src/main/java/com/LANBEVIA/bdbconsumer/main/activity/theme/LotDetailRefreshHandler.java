/*
 * Handler that calls LotDetailActivity's fetchPriceRecords for each message, but only once
 * isFirstLoad is set and while isBidSubmitting is false.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.Handler;
import android.os.Message;

class LotDetailRefreshHandler extends Handler {

    final LotDetailActivity activity;

    LotDetailRefreshHandler(LotDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message contents are ignored; only the arrival of a message matters.
        if (activity.isFirstLoad) {
            if (activity.isBidSubmitting) {
                return;
            }
            activity.fetchPriceRecords();
        }
    }
}
