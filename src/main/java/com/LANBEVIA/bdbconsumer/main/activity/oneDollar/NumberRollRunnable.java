/*
 * Animates a random choice of join count. Each run rewrites the activity's count and countText,
 * then posts itself again on the handler until its own counter passes 9. The value left after the
 * tenth run is the final count.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.os.Handler;

import java.util.Random;

// Rolls a random join count ten times, 150 ms apart
class NumberRollRunnable implements Runnable {
    final JoinOneDolarActivity activity;
    final Random random;
    final Handler handler;
    /**
     * count is this runnable's own run counter, separate from activity.count. It starts at 0 in
     * each new instance, so running a used instance again stops after one roll.
     */
    private int count;

    NumberRollRunnable(JoinOneDolarActivity paramJoinOneDolarActivity, Random paramRandom, Handler paramHandler) {
        this.activity = paramJoinOneDolarActivity;
        this.random = paramRandom;
        this.handler = paramHandler;
        this.count = 0;
    }

    public void run() {
        // nextInt(maxCount) + 1 yields 1 to maxCount, so maxCount must be positive; with maxCount
        // 5 and leastCount 10 the label shows 10 to 50.
        activity.count = (this.random.nextInt(activity.maxCount) + 1);
        this.activity.countText.setText(String.valueOf(activity.count * activity.leastCount));
        this.count += 1;
        if (this.count <= 9) {
            this.handler.postDelayed(this, 150L);
            return;
        }
    }
}
