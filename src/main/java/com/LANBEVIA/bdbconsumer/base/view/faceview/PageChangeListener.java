package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.support.v4.view.ViewPager;

/**
 * 当表情滑动（小表情） 的时候，调用EmojiIndicatorView的animateSwitch
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final  FaceFragment fragment;
    /**
     * The last page reported, sent to animateSwitch as the old position.
     */
    int currentPage;

    PageChangeListener(FaceFragment fragment) {
        this.fragment = fragment;
        currentPage = 0;
    }

    @Override
    public void onPageScrolled(int position, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Called before currentPage is updated, so it receives the previous page.
        fragment.indicator.animateSwitch(currentPage, position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
