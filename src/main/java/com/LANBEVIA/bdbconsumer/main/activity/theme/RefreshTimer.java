/*
 * Posts an empty message to the activity's refreshHandler on each tick. When a run ends, the timer
 * replaces itself in activity.refreshTimer with a new one-hour timer ticking every 5,000 ms, so
 * the ticks carry on.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.CountDownTimer;
import android.os.Message;

class RefreshTimer extends CountDownTimer {
    final LotDetailFromMyActivity activity;

    public RefreshTimer(LotDetailFromMyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // 60 * 60 * 1000 is 3,600,000 ms, and at 5,000 ms per tick one run gives about 720 refresh
        // messages.
        activity.refreshTimer = new RefreshTimer(activity, 60 * 60 * 1000, 5000);
        activity.refreshTimer.start();
    }

    @Override
    public void onTick(long arg0) {
        Message message = new Message();
        activity.refreshHandler.sendMessage(message);
    }
}
