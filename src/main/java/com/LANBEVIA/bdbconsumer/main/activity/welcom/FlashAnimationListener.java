/*
 * Listener for the splash fade. Once the fade ends, it posts NextPageRunnable to a Handler,
 * delayed by FlashActivity.splashDelay milliseconds.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.os.Handler;
import android.view.animation.Animation;

class FlashAnimationListener implements Animation.AnimationListener {
    final FlashActivity activity;

    FlashAnimationListener(FlashActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new NextPageRunnable(this),FlashActivity.splashDelay);
    }
}
