/*
 * Drives the countdown shown on the lot detail screen. onTick writes the remaining time into the
 * activity's time value view. onFinish either shows the closing time and hides the bid buttons,
 * or, when inAuction is false, starts a new timer running to endTime and re-enables the bid
 * controls. Views are fetched from the activity on first use and held as weak references. Each
 * timer fills its own cache, so the replacement built in onFinish looks the views up again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

import java.lang.ref.WeakReference;

class AuctionCountdownTimer2 extends CountDownTimer {
    /**
     * Each reference stays null until the method that needs the view first runs; once fetched it
     * is reused on later ticks.
     */
    private WeakReference<TextView> timeText, labelText;
    private WeakReference<TextView> leftButton, rightButton, actionText;
    private WeakReference<LinearLayout> layout;
    /**
     * Source of the views and of the inAuction, endTime and serverTime values read when the timer
     * finishes.
     */
    final LotDetailFromMyActivity activity;

    public AuctionCountdownTimer2(LotDetailFromMyActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // When inAuction is true the lot has closed, so the end time is shown and the bid buttons
        // are hidden.
        if (activity.inAuction) {
            if (labelText == null) {
                labelText = new WeakReference<TextView>(activity.timeLabel);
            }
            labelText.get().setText("成交时间:");
            if (timeText == null) {
                timeText = new WeakReference<TextView>(activity.timeValue);
            }
            timeText.get().setText(TimeUtils.formatDateTime(activity.endTime));
            if (layout == null) {
                layout = new WeakReference<LinearLayout>(activity.bidButtonLayout);
            }
            layout.get().setVisibility(View.GONE);
        } else {
            // Measured from the activity's serverTime, not the device clock; e.g. endTime
            // 10,000,000 and serverTime 9,400,000 give 600,000 ms, a ten-minute countdown.
            long time = activity.endTime - activity.serverTime;
            // The replacement is stored in activity.countdownTimer so the activity holds the
            // running instance, and it ticks every AppConfig.COUNTDOWN_INTERVAL ms.
            activity.countdownTimer = new AuctionCountdownTimer2(activity, time, AppConfig.COUNTDOWN_INTERVAL);
            activity.countdownTimer.start();
            if (labelText == null) {
                labelText = new WeakReference<TextView>(activity.timeLabel);
            }
            labelText.get().setText("距结束:");
            if (leftButton == null) {
                leftButton = new WeakReference<TextView>(activity.bidButton);
            }
            leftButton.get().setEnabled(true);
            leftButton.get().setClickable(true);
            if (rightButton == null) {
                rightButton = new WeakReference<TextView>(activity.priceText);
            }
            rightButton.get().setEnabled(true);
            rightButton.get().setClickable(true);
            rightButton.get().setBackground(activity.getResources().getDrawable(R.drawable.common_btn_bg));
            if (actionText == null) {
                actionText = new WeakReference<TextView>(activity.secondBidButton);
            }
            actionText.get().setEnabled(true);
            actionText.get().setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Splits the remaining time into whole days, hours 0 to 23, and minutes and seconds 0 to
        // 59; e.g. 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
        long day = (int) (millisUntilFinished / 1000 / 60 / 60 / 24);
        long hour = (millisUntilFinished / 1000 / 60 / 60) % 24;
        long min = (millisUntilFinished / 1000 / 60) % 60;
        long second = (millisUntilFinished / 1000) % 60;
        String hourStr = String.valueOf(hour);
        String minStr = String.valueOf(min);
        String secondStr = String.valueOf(second);
        // Pads single digits with a zero so the clock reads hh:mm:ss, e.g. 2, 3 and 4 become
        // 02:03:04.
        String hourRealStr = hour < 10 ? "0" + hour : hourStr;
        String minRealStr = min < 10 ? "0" + min : minStr;
        String secondRealStr = second < 10 ? "0" + second : secondStr;
        // With a day or more left only the whole-day count is shown, so 93,784,000 ms shows 1; the
        // clock form appears only below 86,400,000 ms.
        if (day > 0) {
            if (timeText == null) {
                timeText = new WeakReference<TextView>(activity.timeValue);
            }
            timeText.get().setText("大于" + day + "天");
        } else {
            if (timeText == null) {
                timeText = new WeakReference<TextView>(activity.timeValue);
            }
            timeText.get().setText(hourRealStr + ":" + minRealStr + ":" + secondRealStr);
        }
    }
}
