package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.config.AppConfig;

import java.lang.ref.WeakReference;

/**
 * Counts down for the limited sale and, on finishing, starts the next phase timer, alternating
 * isHot each time.
 */
class SaleCountdownTimer extends CountDownTimer {
    /**
     * Weak references let the views be collected after the activity is destroyed; they are bound
     * lazily, the time to countdownValue and the state to countdownLabel.
     */
    private WeakReference<TextView> timeRef;
    private WeakReference<TextView> stateRef;
    final AuctionLimitedDetailActivity activity;


    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SaleCountdownTimer(AuctionLimitedDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;

    }

    @Override
    public void onFinish() {
        if (timeRef == null) {
            timeRef = new WeakReference<>(activity.countdownValue);
        }

        if (stateRef == null) {
            stateRef = new WeakReference<>(activity.countdownLabel);
        }
        if (activity.isHot) {
            // Next phase length = one day (86400000 ms) minus time past the end; for example
            // currentTime 3600000 ms after endtime gives 82800000 ms, 23 hours.
            long duration = (86400000L - (activity.currentTime - activity.activityInfo.getEndtime()));
            activity.isHot = false;
            // get() returns null once the view has been collected, so this relies on the activity
            // still being alive.
            timeRef.get().setGravity(Gravity.CENTER);
            stateRef.get().setText("距开始时间");
            // A new timer replaces the finished one; activity.countdownTimer always holds the
            // current phase.
            activity.countdownTimer = new SaleCountdownTimer(activity, duration, AppConfig.COUNTDOWN_INTERVAL);
            activity.countdownTimer.start();
        } else {
            stateRef.get().setText("距结束时间：");
            activity.isHot = true;
            // durationMillis is taken from the activity when this phase starts, not when the timer
            // was created.
            activity.countdownTimer = new SaleCountdownTimer(activity, activity.durationMillis, AppConfig.COUNTDOWN_INTERVAL);
            activity.countdownTimer.start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Splits the remaining milliseconds; for example 3725000 ms gives 1 hour, 2 minutes and 5
        // seconds, shown as "1小时02分05秒".
        long indexHour = millisUntilFinished / 1000 / 60 / 60;
        long indexMinute = millisUntilFinished /1000 / 60 % 60;
        long indexSend = millisUntilFinished /1000 % 60;
        if (timeRef == null) {
            timeRef = new WeakReference<>(activity.countdownValue);
        }
        // Minutes and seconds under 10 get a leading zero; hours are not padded.
        if (indexMinute < 10) {
            if (indexSend < 10){
                timeRef.get().setText(indexHour + "小时0" + indexMinute+"分0"+indexSend+"秒");
            } else {
                timeRef.get().setText(indexHour + "小时0" + indexMinute+"分"+indexSend+"秒");
            }
        } else {
            if (indexSend < 10){
                timeRef.get().setText(indexHour + "小时" + indexMinute+"分0"+indexSend+"秒");
            } else {
                timeRef.get().setText(indexHour + "小时" + indexMinute+"分"+indexSend+"秒");
            }
        }
    }
}
