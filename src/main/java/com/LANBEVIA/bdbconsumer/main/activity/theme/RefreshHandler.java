package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.Handler;
import android.os.Message;

/**
 * Each message received triggers a data refresh, but only while the activity's active flag
 * is set.
 */
class RefreshHandler extends Handler {
    final LotDetailFromMyActivity activity;

    RefreshHandler(LotDetailFromMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.active) {
            activity.refreshData();
        }
    }
}
