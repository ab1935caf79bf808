/*
 * Runs the auto-advance steps on the handler's thread. A scroll message moves one page and
 * reschedules AutoScrollTask, a resume message only reschedules it, and both are ignored while
 * there are no pages.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.content.Context;
import android.os.Message;

class PagerHandler extends ContextHandler {
    final CycleViewPager pager;

    PagerHandler(CycleViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == pager.scrollMessage && pager.imageViews.size() != 0) {
            int max = pager.imageViews.size() + 1;
            if (!pager.isDragging) {
                // With looping, currentPosition stays within 1..size-2, so the next item can be
                // the end copy. With 5 views, 3 goes to 4, which onPageSelected maps back to 1.
                int current = (pager.currentPosition + 1) % pager.imageViews.size();
                pager.viewPager.setCurrentItem(current, true);
                if (current == max) {
                    pager.viewPager.setCurrentItem(1, false);
                }
            }
            pager.lastScrollTime = System.currentTimeMillis();
            // Removing before posting leaves exactly one pending tick.
            pager.handler.removeCallbacks(pager.autoScrollRunnable);
            pager.handler.postDelayed(pager.autoScrollRunnable, pager.intervalMillis);
        } else if (msg.what == pager.resumeMessage && pager.imageViews.size() != 0) {
            pager.handler.removeCallbacks(pager.autoScrollRunnable);
            pager.handler.postDelayed(pager.autoScrollRunnable, pager.intervalMillis);
        }
    }
}
