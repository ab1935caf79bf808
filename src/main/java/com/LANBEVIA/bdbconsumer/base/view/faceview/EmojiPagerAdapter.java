/*
 * ViewPager adapter over a fixed list of prebuilt page views. instantiateItem adds the page's view
 * to the container and returns that view as the page key. destroyItem removes it again. The same
 * view objects are reused whenever a page comes back.
 */
package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the emoji panel, one prebuilt view each.
 */
class EmojiPagerAdapter extends PagerAdapter {
    final FaceFragment fragment;
    final ArrayList<View> views;

    EmojiPagerAdapter(FaceFragment fragment, ArrayList<View> views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because the key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
