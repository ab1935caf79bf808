package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;

/**
 * Countdown text that ticks once a second. Every run subtracts 1000 ms before rendering, so the
 * first text shown is already one second lower.
 */
public class CountTextView extends TextView implements Runnable {
    /**
     * 剩余时间
     */
    private  long remainingMillis;

    // --------------------------------------------------
    // Members
    // --------------------------------------------------

    private boolean running = false;
    private String prefix = "";
    /**
     * The handler is bound to the thread that creates the view, so ticks run on that thread.
     */
    Handler handler = new Handler(); // 循环，每一秒循环一次

    private boolean stopped = false;

    Runnable tickRunnable;

    // --------------------------------------------------
    // Constructors
    // --------------------------------------------------

    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
        a.recycle();
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView);
        a.recycle();
    }

    // --------------------------------------------------
    // Helpers
    // --------------------------------------------------

    /**
     * 设置剩余时间
     *
     * @param inMillis 毫秒数
     */
    public void setTimeCount(long inMillis) {
        remainingMillis = inMillis;
    }

    /**
     * 获取剩余时间
     *
     * @return 返回剩余时间
     */
    public long getTimes() {
        return remainingMillis;
    }

    /**
     * Decrement milliseconds.
     */
    private void decrementSecond() {
        // Stops at zero; the value never goes negative.
        remainingMillis = Math.max(0, remainingMillis - 1000);
    }

    public void setNull() {
        stop();
    }

    /**
     * 设置头顶的文字
     *
     * @param pre
     */
    public void setPreFlag(String pre) {
        this.prefix = pre;
    }


    /**
     * true starts the countdown when it is not already running; false stops it.
     */
    public void setRun(boolean p) {
        if (!p) {
            stop();
        } else if (!running) {
            stopped = false;
            run();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Stops the countdown; the text keeps its last value.
     */
    public void stop() {
        handler.removeCallbacks(this);
        tickRunnable = null;
        running = false;
    }

    public void stopCountdown() {
        stop();
    }

    public void stopCount() {
        stop();
    }

    public void reset() {
        stop();
    }

    public void setIsStop(boolean stopped){
        this.stopped = stopped;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running && tickRunnable != null) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        // Each call posts itself again a second later unless stopped is set. Only one chain should
        // be started.
        running = true;
        tickRunnable = this;
        decrementSecond();
        // Above one day, only the day count is shown. For example, 3,660,000 ms becomes
        // 01小时01分00秒.
        long day =(int) (remainingMillis / 1000 / 60 / 60 / 24);
        long hours = (remainingMillis / 1000 / 60 / 60) % 24;
        long minute = (remainingMillis / 1000 / 60) % 60;
        long seconds = (remainingMillis / 1000) % 60;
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
        if (day > 0){
            setText(prefix + "大于" +day +"天");
        }else {
            setText(prefix +  sh + "小时" + sm + "分" + sd + "秒");
        }
        // Stopping goes through stopHandler, which removes the pending tick and clears
        // tickRunnable.
        if (stopped || remainingMillis <= 0){
            Message msg = new Message();
            stopHandler.sendMessage(msg);
        }else {
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    final Handler stopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
            running = false;
            super.handleMessage(msg);
        };
    };

}
