/*
 * Counts down and writes the remaining time into a TextView on each tick, then writes one of two
 * end messages when it finishes, chosen by the ended flag. The view given to setTextView is
 * wrapped in a WeakReference the first time a callback needs it. setTextView drops that reference,
 * so the next callback wraps the new view. release cancels the timer and drops both references.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountdownTextTimer extends CountDownTimer {

    private WeakReference<TextView> textViewRef;

    private TextView textView;
    private String prefix = "";


    /**
     * 结束标志
     */
    private boolean ended = false;


    public CountdownTextTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void release() {
        super.cancel();
        textView = null;
        textViewRef = null;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
        textViewRef = null;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    @Override
	public void onFinish() {
        if (ended){
            if (textViewRef == null) {
                textViewRef = new WeakReference<>(textView);
            }
            textViewRef.get().setText("已结束");
        }else {
            if (textViewRef == null) {
                textViewRef = new WeakReference<>(textView);
            }
            textViewRef.get().setText("已开始");
        }
    }

    @Override
	public void onTick(long millisUntilFinished) {
        // Splits the remaining milliseconds into whole days, hours within the day, minutes and
        // seconds: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long day =(int) (millisUntilFinished / 1000 / 60 / 60 / 24);
        long hours = (millisUntilFinished / 1000 / 60 / 60) % 24;
        long minute = (millisUntilFinished / 1000 / 60) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        String sh = String.valueOf(hours);
        String sm = String.valueOf(minute);
        String sd = String.valueOf(seconds);
        if (hours < 10) {
            sh = "0" + hours;
        }
        if (minute < 10) {
            sm = "0" + minute;
        }
        if (seconds < 10) {
            sd = "0" + seconds;
        }
        // From one full day upward only the day count is shown. Below that the three fields are
        // zero-padded, so 3725000 ms shows 01, 02 and 05.
        if (day > 0) {
            if (textViewRef == null) {
                textViewRef = new WeakReference<>(textView);
            }
            textViewRef.get().setText(prefix + "大于" + day + "天");
        } else {
            if (textViewRef == null) {
                textViewRef = new WeakReference<>(textView);
            }
            textViewRef.get().setText(prefix + sh + "小时" + sm + "分" + sd + "秒");
        }
    }
}
