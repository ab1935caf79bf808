/*
 * Keeps the carousel's current index and indicator dots in step with the selected page, and queues
 * the next auto scroll whenever scrolling settles while the view is not stopped.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.LANBEVIA.bdbconsumer.R;

final class CyclePageListener implements OnPageChangeListener {
    final ImageCycleView cycleView;

    CyclePageListener(ImageCycleView imagecycleview) {
        cycleView = imagecycleview;
    }

    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state, so the next auto scroll is queued only after a drag
        // or scroll animation has finished.
        if (!cycleView.stopped && state == 0) {
            cycleView.scheduleNext();
        }
    }

    public void onPageScrolled(int position, float f, int i1) {
    }

    public void onPageSelected(int i) {
        // Pager positions are unbounded, so they are reduced by the dot count; position 10 with 4
        // dots highlights dot 2 and greys the other three.
        int j = i % cycleView.dotImageViews.length;
        cycleView.currentIndex = j;
        if (!cycleView.editor) {
            cycleView.dotImageViews[j].setBackgroundResource(R.drawable.point);
            for (int k = 0; k < cycleView.dotImageViews.length; k++) {
                if (j != k) {
                    cycleView.dotImageViews[k].setBackgroundResource(R.drawable.point_hui);
                }
            }

        }
    }
}
