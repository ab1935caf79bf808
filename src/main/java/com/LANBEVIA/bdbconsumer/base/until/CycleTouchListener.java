/*
 * Pauses auto scrolling on any touch action except release and schedules the next scroll when the
 * finger lifts; returning false lets the pager still handle the swipe itself.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.view.MotionEvent;
import android.view.View;

class CycleTouchListener implements View.OnTouchListener {
    final ImageCycleView cycleView;

    CycleTouchListener(ImageCycleView imagecycleview) {
        cycleView = imagecycleview;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case 1: // MotionEvent.ACTION_UP
                cycleView.scheduleNext();
                return false;
        }
        cycleView.cancelScroll();
        return false;
    }
}
