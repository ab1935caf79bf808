package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

/**
 * Leaves the splash screen. First launches go to the welcome pages and later launches go to the
 * main screen; the splash activity is finished either way.
 */
class NextPageRunnable implements Runnable {

    final FlashAnimationListener animationListener;

    NextPageRunnable(FlashAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void run() {
        Intent mainIntent =null;
        // firstLaunch was read from preferences just before the animation started.
        if (animationListener.activity.firstLaunch) {
            mainIntent = new Intent(animationListener.activity, WelcomeActivity.class);
        } else {
            mainIntent = new Intent(animationListener.activity, MainFragmentActivity.class);
        }
        animationListener.activity.startActivity(mainIntent);
        animationListener.activity.finish();
    }
}
