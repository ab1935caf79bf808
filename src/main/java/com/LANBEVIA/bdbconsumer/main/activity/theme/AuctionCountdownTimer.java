/*
 * Counts down an auction phase on LotDetailActivity and renders the remaining time. Each tick
 * writes either a day count or an hh:mm:ss string into countdownView. On finish, isBidding selects
 * the path. One path shows the deal time and hides the bid button row. The other starts a fresh
 * timer for saleEndTime minus saleStartTime in place of countDownTimer and re-enables the bid
 * buttons. Views are captured into weak references the first time each is needed and reused
 * afterwards.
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

/**
 * 拍卖倒计时计时器
 * 倒计时结束后：若 isBidding 为 true，显示成交时间并隐藏出价按钮区域；
 *              否则以 saleEndTime - saleStartTime 重新开始距结束的倒计时，
 *              并启用出价和托管按钮
 */
class AuctionCountdownTimer extends CountDownTimer {
    /**
     * Weak references to the activity's views, filled on first use. A reference created in onTick
     * is reused by onFinish of the same timer.
     */
    private WeakReference<TextView> labelView;
    private WeakReference<TextView> valueView;
    private WeakReference<LinearLayout> containerLayout;

    private WeakReference<TextView> firstButton;
    private WeakReference<TextView> secondButton;
    private WeakReference<TextView> entrustButton;

    final LotDetailActivity activity;

    public AuctionCountdownTimer(LotDetailActivity context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = context;
    }

    @Override
    public void onFinish() {
        if (activity.isBidding) {
            // 显示成交时间
            if (labelView == null) {
                labelView = new WeakReference<>(activity.statusLabelView);
            }
            labelView.get().setText("成交时间:");

            if (valueView == null) {
                valueView = new WeakReference<>(activity.countdownView);
            }
            valueView.get().setText(TimeUtils.formatDateTime(activity.saleEndTime));

            if (containerLayout == null) {
                containerLayout = new WeakReference<>(activity.layoutBidButtons);
            }
            containerLayout.get().setVisibility(View.GONE);
        } else {
            // 重新开始距结束的倒计时
            long countdownDuration = activity.saleEndTime - activity.saleStartTime;
            // Example: saleStartTime 1000 and saleEndTime 61000 give a 60000 ms countdown. The new
            // instance starts with empty references, so it captures the views again for itself.
            activity.countDownTimer = new AuctionCountdownTimer(activity, countdownDuration, AppConfig.COUNTDOWN_INTERVAL);
            activity.countDownTimer.start();

            if (labelView == null) {
                labelView = new WeakReference<>(activity.statusLabelView);
            }
            labelView.get().setText("距结束:");

            if (firstButton == null) {
                firstButton = new WeakReference<>(activity.bidView);
            }
            firstButton.get().setEnabled(true);
            firstButton.get().setClickable(true);

            if (secondButton == null) {
                secondButton = new WeakReference<>(activity.currentPriceView);
            }
            secondButton.get().setEnabled(true);
            secondButton.get().setClickable(true);
            // Only this button gets its background reset. The other two are only enabled and made
            // clickable.
            secondButton.get().setBackground(
                    activity.getResources().getDrawable(R.drawable.detail_buy_mode_btn));

            if (entrustButton == null) {
                entrustButton = new WeakReference<>(activity.bidButtonView);
            }
            entrustButton.get().setEnabled(true);
            entrustButton.get().setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Days are whole 86400000 ms blocks. Hours, minutes and seconds are the remainders within
        // the day, hour and minute. Example: 90061000 ms gives 1 day, so only the day count is
        // shown. 3725000 ms gives 0 days, 1 h, 2 min and 5 s.
        int totalDays = (int) (millisUntilFinished / 1000 / 60 / 60 / 24);
        long hours = (millisUntilFinished / 1000 / 60 / 60) % 24L;
        long minutes = (millisUntilFinished / 1000 / 60) % 60L;
        long seconds = (millisUntilFinished / 1000) % 60L;

        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);

        // Values under 10 get a leading zero, so 3725000 ms renders as 01:02:05.
        if (hours < 10) {
            hoursStr = "0" + hours;
        }

        if (minutes < 10) {
            minutesStr = "0" + minutes;
        }

        if (seconds < 10) {
            secondsStr = "0" + seconds;
        }

        if (totalDays > 0) {
            if (valueView == null) {
                valueView = new WeakReference<>(activity.countdownView);
            }
            valueView.get().setText("大于" + totalDays + "天");
        } else {
            if (valueView == null) {
                valueView = new WeakReference<>(activity.countdownView);
            }
            valueView.get().setText(hoursStr + ":" + minutesStr + ":" + secondsStr);
        }
    }
}
