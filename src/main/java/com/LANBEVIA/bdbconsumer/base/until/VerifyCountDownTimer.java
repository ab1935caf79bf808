/*
 * Countdown for a verification-code button. Each tick disables the TextView and shows the
 * remaining whole seconds. On finish it re-enables the view, resets its text and restores a
 * background given at construction.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCountDownTimer extends CountDownTimer {

    private TextView textView;
    private Drawable backgroundDrawable;
    /**
     * 0 means there is no colour to restore.
     */
    private int backgroundColor = 0;

    // millisInFuture  倒计时的时长 ， countDownInterval   时间间隔
    public VerifyCountDownTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }


    public VerifyCountDownTimer(TextView textView,long millisInFuture, long countDownInterval,int color) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.backgroundColor = color;
    }
    public VerifyCountDownTimer(TextView textView,long millisInFuture, long countDownInterval,Drawable drawable) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.backgroundDrawable = drawable;
    }


    @Override
    public void onFinish() {
        // A drawable takes priority over a colour; with neither, the background is left as it is.
        if(backgroundDrawable == null)
        {
            if(backgroundColor != 0)
            textView.setBackgroundColor(backgroundColor);
        }
        else
        {
            textView.setBackground(backgroundDrawable);
        }

        textView.setText("重新验证");
        textView.setClickable(true);
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        // Integer division floors, so 59999 ms left shows 59.
        textView.setText(l / 1000 + "秒");
    }
}
