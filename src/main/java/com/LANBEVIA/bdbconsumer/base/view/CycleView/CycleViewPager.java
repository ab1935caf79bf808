/*
 * Fragment that shows a list of ImageViews in a BaseViewPager with a dot indicator, optional
 * looping and timed auto-advance. onCreateView must run first, because it binds the pager,
 * indicator, empty layout and handler that setDataAt, setAutoPlay and start use. In looping mode
 * the list must carry a copy of the last page at the front and a copy of the first page at the
 * end. onPageSelected maps those copies to real pages, and onPageScrollStateChanged snaps to the
 * real page when the scroll settles. Auto-advance is a chain: AutoScrollTask posts messages, and
 * PagerHandler answers them by moving a page and reposting the task.
 */
package com.LANBEVIA.bdbconsumer.base.view.CycleView;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements OnPageChangeListener
{
    /**
     * Shared with BannerAdapter and read by PagerHandler. setDataAt refills it in place rather
     * than replacing it.
     */
    List<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<String> urls;
    private CycleViewClickListener clickListener;
    /**
     * Delay between ticks. AutoScrollTask also uses it to judge whether the last scroll was
     * recent.
     */
    int intervalMillis = 5000;//5秒
    public ContextHandler handler;
    /**
     * Page index after edge copies are remapped. PagerHandler advances from it, and the idle state
     * snaps back to it.
     */
    int currentPosition = 0;
    /**
     * True while the user drags. PagerHandler skips the advance then but still reschedules.
     */
    boolean isDragging = false;

    /**
     * Must be set before setDataAt, which uses it to size the dots and offset the start page.
     */
    private boolean isLooping = false;//默认不循环

    /**pager disagree parent to intercept its touch event**/
    private BaseViewPager parentPager;
    private ImageView[] dots;
    private FrameLayout emptyLayout;
    private LinearLayout indicatorLayout;
    private BannerAdapter adapter;
    BaseViewPager viewPager;


    /**
     * Turns every dot off, then lights the one at position if it exists. For example, 3 dots and
     * position 1 lights the middle one.
     */
    private void updateDots(int position){
        for(int i = 0; i < dots.length; i++)
            dots[i].setBackgroundResource(R.drawable.dist_off);
        if(dots.length > position)
            dots[position].setBackgroundResource(R.drawable.dist_on);

    }
    /**
     * Clears and drops all lists and views, and cancels every pending tick and message so no
     * auto-advance runs afterwards.
     */
    public void release() {
        if(imageViews != null)
            imageViews.clear();
        if(urls != null)
            urls.clear();
        if(adapter!=null){
            adapter.release();
        }
        adapter = null;
        imageViews = null;
        urls = null;
        dots = null;
        viewPager =null;
        emptyLayout = null;
        clickListener = null;
        indicatorLayout.removeAllViews();
        indicatorLayout = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    };

    /**
     *
     * @param time
     *时间间隔
     */
    public void setInterval(int time)
    {
        // Takes effect at the next posting of the tick. Call start to apply it at once.
        this.intervalMillis = time;
    }

    /**
     * 多张的顺序是：最后一张，所有的，第一张；最后一个位置，第一个位置，是重复显示的
     */
    public void setData(List<ImageView> views, ArrayList<String> urls, CycleViewClickListener listener)
    {
        // Opens on the first real page.
        setDataAt(views, urls, listener, 0);
    }

    /**
     *
     * @param views 图片视图初始化
     * @param urls 链接地址
     * @param listener
     * @param initialPos 初始显示的位置
     */
    public void setDataAt(List<ImageView> views, ArrayList<String> urls, CycleViewClickListener listener, int initialPos)
    {
        this.clickListener = listener;
        this.urls = urls;
        // Cleared in place so the adapter and PagerHandler, which hold or read this list, see the
        // new content.
        imageViews.clear();

        // An empty list hides the empty layout and returns before the dots, adapter or current
        // item are touched.
        if (views.size() ==0) {
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        for (ImageView view : views) {
            imageViews.add(view);

        }
        int size = views.size();
        dots  =  new ImageView[size];

        // Looping lists carry two edge copies, so they get two fewer dots: 5 views give 3 dots.
        if (isLooping) {
            //去除复制
            //去除第一个与最后一个
            size = size - 2;
            dots  =  new ImageView[size];
        }
        // Old dots are removed so repeated calls do not stack indicators.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dot,null);
            // 得到每个dot
            dots[i] = (ImageView) view.findViewById(R.id.dot);
            indicatorLayout.addView(view);
        }
        adapter = new BannerAdapter(imageViews, clickListener, this.urls);
        // Position 1 is the first real page in both modes; clicks read urls at position - 1.
        adapter.setPosition(1);
        updateDots(0);

        /**
         * 设置预加载页数
         */
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);

        // initialPos is checked against the full list, copies included, and falls back to 0
        // outside it. With looping, the copy at index 0 is skipped, so initialPos 2 over 5 views
        // opens item 3, the third real page.
        int cursor = 0;
        //两头各插入一个重复的，所以要cursor+1
        if(initialPos >= 0 && initialPos < views.size())
            cursor = initialPos;

        if(isLooping)
            cursor++;

        viewPager.setCurrentItem(cursor);
    }

    /**
     * Read by setDataAt when sizing dots and by onPageSelected when remapping. Dots already built
     * are not rebuilt.
     */
    public void setLooping(boolean looping) {
        isLooping = looping;
    }

    /**
     * Replaces the indicator's layout params with wrap-content size plus RelativeLayout rules for
     * bottom and horizontal centre.
     */
    public void layoutIndicator() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);

    }


    /**
     * Read by AutoScrollTask on every tick. Once false, the task sends nothing and the chain
     * stops.
     */
    boolean isAutoPlay = false;

    /**
     * 启动定时器 也就是使用自动播放
     *
     */

    public void setAutoPlay(boolean bool) {
        // True and false both switch looping on, so call this before setData for the edge copies
        // to be handled.
        this.isAutoPlay = bool;
        //开启循环
        setLooping(true);
        if (bool) {
            // Only the first tick is posted here. PagerHandler reposts each later one.
            handler.postDelayed(autoScrollRunnable, intervalMillis);
        }
    }

    /**
     * Restarts the auto-scroll tick with the current interval; it only advances while autoplay is on.
     */
    public void start() {
        // Removing first keeps a single pending tick, so repeated starts do not speed up
        // advancing.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, intervalMillis);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.throughput_indicator,null);

        viewPager = (BaseViewPager)view.findViewById(R.id.vp);
        indicatorLayout = (LinearLayout)view.findViewById(R.id.rl_indicator_layout);
        emptyLayout = (FrameLayout) view.findViewById(R.id.emptyview);
        // The handler holds this fragment, so each tick reads its current fields.
        handler = new PagerHandler(this, getActivity());


        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 and 0 are ViewPager's dragging and idle scroll states.
        if (state == 1) {
            isDragging = true;
        } else {
            if (state == 0) {
                if (parentPager != null)
                    parentPager.setScrollable(true);
                // Counts a settled scroll, manual or automatic, as recent, so AutoScrollTask waits
                // before advancing again.
                lastScrollTime = System.currentTimeMillis();
                // Snaps without animation to the remapped page, so landing on an edge copy jumps
                // to its real twin and the loop wraps unseen.
                viewPager.setCurrentItem(currentPosition, false);
            }
            isDragging = false;
        }
    }

    long lastScrollTime = 0;

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // With looping, index 0 copies the last real page and index size-1 copies the first. For 5
        // views: selecting 0 gives currentPosition 3 and dot 2; selecting 4 gives currentPosition
        // 1 and dot 0; selecting 2 gives dot 1.
        int count = imageViews.size() - 1;
        currentPosition = position;
        if (isLooping) {
            if (currentPosition == 0)
                currentPosition = --count;
            else if (currentPosition == count)
                currentPosition = 1;
            position = currentPosition - 1;
        }
        // The real page plus one, in both modes.
        adapter.setPosition(position + 1);
        updateDots(position);
    }



    /**
     * Codes PagerHandler dispatches on: advance a page, or only reschedule the tick.
     */
    int scrollMessage = 100;
    int resumeMessage = 101;

    /**
     * One shared instance, so removeCallbacks can cancel the pending tick.
     */
    final Runnable autoScrollRunnable = new AutoScrollTask(this);


}
