/*
 * Advances the carousel pager by one page and, unless the view is marked stopped, reposts the
 * view's scroll runnable to run again two seconds later.
 */
package com.LANBEVIA.bdbconsumer.base.until;

class AutoScrollTask implements Runnable {
    final ImageCycleView cycleView;

    AutoScrollTask(ImageCycleView imagecycleview) {
        cycleView = imagecycleview;
    }

    public void run() {
        if (cycleView.dotImageViews != null) {
            cycleView.viewPager.setCurrentItem(1 + cycleView.viewPager.getCurrentItem());
            if (!cycleView.stopped) {
                cycleView.handler.postDelayed(cycleView.scrollRunnable, 2000L);
            }
        }
    }
}
