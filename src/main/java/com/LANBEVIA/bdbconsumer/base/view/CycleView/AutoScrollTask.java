/*
 * Autoplay tick for CycleViewPager: asks the pager's handler to advance or just reschedule. It
 * sends nothing once the activity finishes or autoplay is off, which ends the tick chain.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.app.Activity;

class AutoScrollTask implements Runnable {
    final CycleViewPager pager;

    AutoScrollTask(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        Activity activity = pager.getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (pager.isAutoPlay) {
                // Advances only if the last scroll is older than the interval less 500 ms. With
                // 5000 ms, a swipe 2000 ms ago only reschedules.
                if ((System.currentTimeMillis() - pager.lastScrollTime) > (pager.intervalMillis - 500))
                    pager.handler.sendEmptyMessage(pager.scrollMessage);
                else
                    pager.handler.sendEmptyMessage(pager.resumeMessage);
            }
        }
    }
}
