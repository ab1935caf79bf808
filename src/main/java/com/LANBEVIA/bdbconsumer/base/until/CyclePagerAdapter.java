/*
 * Supplies the carousel's pages from a list of image URLs, reporting an effectively endless page
 * count and mapping each position back onto the list by modulo. Views the pager removes are pooled
 * and reused for later positions. Each bound view is handed to the callback, which loads its
 * image.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

class CyclePagerAdapter extends PagerAdapter {
    private Context context;
    CycleCallback callback;
    ArrayList<String> imageUrls = new ArrayList();
    /**
     * Image views taken out of the pager and waiting for instantiateItem to reuse them.
     */
    private ArrayList<ImageView> recycledViews;

    final ImageCycleView cycleView;

    public CyclePagerAdapter(ImageCycleView cycleView, Context context, ArrayList arrayList, CycleCallback callback) {
        super();
        this.cycleView = cycleView;
        this.context = context;
        imageUrls = arrayList;
        this.callback = callback;
        recycledViews = new ArrayList();
    }

    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        ImageView kenBurnsView = (ImageView) obj;
        cycleView.viewPager.removeView(kenBurnsView);
        recycledViews.add(kenBurnsView);
    }

    public int getCount() {
        // Integer.MAX_VALUE pages let the user and the auto scroller keep moving forward without
        // reaching an end.
        return 0x7fffffff;
    }

    public Object instantiateItem(ViewGroup viewgroup, int i) {
        cycleView.stopped = false;
        // An empty URL list makes this modulo throw ArithmeticException.
        int j = i % imageUrls.size();
        String url = imageUrls.get(j);
        ImageView kenBurnsView;
        if (recycledViews.isEmpty()) {
            kenBurnsView = new ImageView(viewgroup.getContext());
            kenBurnsView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            if (cycleView.scaleMatch) {
                kenBurnsView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                kenBurnsView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            kenBurnsView = recycledViews.remove(0);
        }
        // Fires when a later position wraps to the first URL, e.g. position 3 with 3 URLs;
        // positions 0 and 1 never trigger it.
        if (i > 1 && j == 0) {
            callback.onLoopReset(true);
        }
        kenBurnsView.setOnClickListener(new CycleItemClickListener(this, i));
        // The URL tag is what ImageResultHandler compares before setting a decoded bitmap, so a
        // reused view ignores a late result for its old URL.
        kenBurnsView.setTag(url);
        // Layout and scale type are set again here because a recycled view skipped the creation
        // branch above.
        kenBurnsView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        if (cycleView.scaleMatch) {
            kenBurnsView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            kenBurnsView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        viewgroup.addView(kenBurnsView);
        callback.onImageBind(url, kenBurnsView);
        return kenBurnsView;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
