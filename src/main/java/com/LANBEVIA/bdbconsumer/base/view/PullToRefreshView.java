/*
 * The header is the first child, with a negative top margin equal to its height so it sits just
 * above the view. The footer is added below the content after inflation. Every pull works by
 * changing only the header's top margin: values above -headerHeight reveal the header, and values
 * below it push the content up to reveal the footer. onInterceptTouchEvent uses
 * isRefreshViewScroll to decide whether a move belongs to this view and sets pullState.
 * onTouchEvent then moves the margin and, on release, either enters REFRESHING and calls the
 * listener or snaps back. Touches are declined while either side is REFRESHING, until a complete
 * method resets it.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical container around one list or scroll view. Pulling down at the top shows a header and,
 * once released past its height, asks the header listener to refresh; pulling up at the bottom
 * does the same with a footer. The caller ends either with one of the "complete" methods.
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * States shared by the header and footer; PULL_UP and PULL_DOWN are values of pullState only.
     */
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    private static final int PULL_UP = 0;
    private static final int PULL_DOWN = 1;

    private View headerView;
    private View footerView;
    private TextView headerText;
    private TextView footerText;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    /**
     * Both are 50 dp in pixels; the footer thresholds use their sum.
     */
    private int headerHeight;
    private int footerHeight;
    /**
     * The child between header and footer. It is set only when the layout declares a child; while
     * it is null, no pull starts.
     */
    private View contentView;

    /**
     * Raw screen Y of the last handled event; raw values keep deltas correct while the view
     * content moves.
     */
    private int lastMotionY;
    private int headerState;
    private int footerState;
    /**
     * Direction picked by the last isRefreshViewScroll that returned true; it is not reset after
     * release.
     */
    private int pullState;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        footerHeight = headerHeight;
        headerProgress = new ProgressBar(getContext());
        headerText = new TextView(getContext());
        headerView = buildBar(headerProgress, headerText);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // Keeps the header just above the top edge until it is pulled.
        params.topMargin = -headerHeight;
        addView(headerView, params);
        resetHeader();
    }

    private View buildBar(ProgressBar progress, TextView text) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        // The spinner is half the bar height, with a gap of half that before the text.
        int size = headerHeight / 2;
        bar.addView(progress, new LayoutParams(size, size));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = size / 2;
        bar.addView(text, textParams);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        footerProgress = new ProgressBar(getContext());
        footerText = new TextView(getContext());
        footerView = buildBar(footerProgress, footerText);
        // Added last, after the inflated children, so the order is header, content, footer.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        resetFooter();
        // More than two children means at least one was inflated, and index 1 is the first of
        // them.
        if (getChildCount() > 2) {
            contentView = getChildAt(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taking the gesture here sends the rest of it to onTouchEvent; otherwise the
                // child keeps scrolling.
                if (isRefreshViewScroll(y - lastMotionY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        // DOWN is never intercepted, so the child still receives taps.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While refreshing, events are declined, and the margin stays put until a complete method
        // runs.
        if (headerState == REFRESHING || footerState == REFRESHING) {
            return false;
        }
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta from the previous move, not from the gesture start, because lastMotionY is
                // advanced below.
                int deltaY = y - lastMotionY;
                if (pullState == PULL_DOWN && onHeaderRefreshListener != null) {
                    headerPrepareToRefresh(deltaY);
                } else if (pullState == PULL_UP && onFooterRefreshListener != null) {
                    footerPrepareToRefresh(deltaY);
                }
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A header refresh needs the margin at 0 or more, meaning the header is fully
                // shown. A footer refresh needs the margin at or below -(headerHeight +
                // footerHeight). With 150 px each, releasing at -310 loads and releasing at -250
                // snaps back.
                int topMargin = getHeaderTopMargin();
                if (pullState == PULL_DOWN) {
                    if (topMargin >= 0) {
                        headerRefreshing();
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                } else if (pullState == PULL_UP) {
                    if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                        footerRefreshing();
                    } else {
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * True when the content sits at its top and is pulled down, or at its bottom and is pulled up.
     */
    private boolean isRefreshViewScroll(int deltaY) {
        if (headerState == REFRESHING || footerState == REFRESHING || contentView == null
                || deltaY == 0) {
            return false;
        }
        if (contentView instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) contentView;
            // An empty list has no child, so it counts as being both at the top and at the bottom.
            View first = list.getChildAt(0);
            if (deltaY > 0 && onHeaderRefreshListener != null) {
                // At the top when the first item is visible and its top has not scrolled above the
                // list padding.
                if (first == null || (list.getFirstVisiblePosition() == 0
                        && first.getTop() >= list.getPaddingTop())) {
                    pullState = PULL_DOWN;
                    return true;
                }
            } else if (deltaY < 0 && onFooterRefreshListener != null) {
                View last = list.getChildAt(list.getChildCount() - 1);
                // At the bottom when the last adapter item is visible and its bottom fits inside
                // the list height.
                if (last == null || (list.getLastVisiblePosition() == list.getCount() - 1
                        && last.getBottom() <= list.getHeight())) {
                    pullState = PULL_UP;
                    return true;
                }
            }
            return false;
        }
        if (contentView instanceof ScrollView) {
            ScrollView scroll = (ScrollView) contentView;
            View child = scroll.getChildAt(0);
            // Top means a scroll offset of 0. Bottom means the scroll child is no taller than this
            // view's height plus the offset, or there is no child.
            if (deltaY > 0 && onHeaderRefreshListener != null && scroll.getScrollY() == 0) {
                pullState = PULL_DOWN;
                return true;
            } else if (deltaY < 0 && onFooterRefreshListener != null
                    && (child == null || child.getMeasuredHeight() <= getHeight() + scroll.getScrollY())) {
                pullState = PULL_UP;
                return true;
            }
            return false;
        }
        // Any other content can only be pulled down, and its position is not checked.
        if (deltaY > 0 && onHeaderRefreshListener != null) {
            pullState = PULL_DOWN;
            return true;
        }
        return false;
    }

    private void headerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Labels change only when the state changes, not on every move event.
        if (newTopMargin >= 0 && headerState != RELEASE_TO_REFRESH) {
            headerText.setText("松开刷新");
            headerState = RELEASE_TO_REFRESH;
        } else if (newTopMargin < 0 && headerState != PULL_TO_REFRESH) {
            headerText.setText("下拉刷新");
            headerState = PULL_TO_REFRESH;
        }
    }

    private void footerPrepareToRefresh(int deltaY) {
        int newTopMargin = changingHeaderViewTopMargin(deltaY);
        // Same threshold as on release, so the release prompt shows exactly when letting go would
        // load.
        if (Math.abs(newTopMargin) >= headerHeight + footerHeight && footerState != RELEASE_TO_REFRESH) {
            footerText.setText("松开加载更多");
            footerState = RELEASE_TO_REFRESH;
        } else if (Math.abs(newTopMargin) < headerHeight + footerHeight && footerState != PULL_TO_REFRESH) {
            footerText.setText("上拉加载更多");
            footerState = PULL_TO_REFRESH;
        }
    }

    /**
     * Moves the header by a third of the finger travel, so the pull feels damped.
     */
    private int changingHeaderViewTopMargin(int deltaY) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        // Moves the margin by 30% of the finger delta: a 100 px move shifts it 30 px, and the cast
        // truncates toward zero.
        float newTopMargin = params.topMargin + deltaY * 0.3f;
        // During a footer pull, moving back down stops once the margin's magnitude is within
        // headerHeight, so the reverse move cannot reveal the header.
        if (deltaY > 0 && pullState == PULL_UP && Math.abs(params.topMargin) <= headerHeight) {
            return params.topMargin;
        }
        // During a header pull, moving up makes no change while the margin's magnitude is
        // headerHeight or more.
        if (deltaY < 0 && pullState == PULL_DOWN && Math.abs(params.topMargin) >= headerHeight) {
            return params.topMargin;
        }
        params.topMargin = (int) newTopMargin;
        headerView.setLayoutParams(params);
        invalidate();
        return params.topMargin;
    }

    private void headerRefreshing() {
        headerState = REFRESHING;
        // Margin 0 keeps the header fully in view while the listener works.
        setHeaderTopMargin(0);
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText("正在刷新...");
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        footerState = REFRESHING;
        // Holds the margin so the whole footer stays visible during loading.
        setHeaderTopMargin(-(headerHeight + footerHeight));
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
        if (onFooterRefreshListener != null) {
            onFooterRefreshListener.onFooterRefresh(this);
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void resetHeader() {
        headerText.setText("下拉刷新");
        headerProgress.setVisibility(View.GONE);
        headerState = PULL_TO_REFRESH;
    }

    private void resetFooter() {
        footerText.setText("上拉加载更多");
        footerProgress.setVisibility(View.GONE);
        footerState = PULL_TO_REFRESH;
    }

    public void onHeaderRefreshComplete() {
        // Hides the header and restores the pull label. Resetting the state from REFRESHING is
        // what lets touches through again.
        setHeaderTopMargin(-headerHeight);
        resetHeader();
    }

    /**
     * Alias of onHeaderRefreshComplete, like the other header finish methods that follow.
     */
    public void headerRefreshComplete() {
        onHeaderRefreshComplete();
    }

    public void finishHeaderRefresh() {
        onHeaderRefreshComplete();
    }

    public void finishRefresh() {
        onHeaderRefreshComplete();
    }

    public void stopRefresh() {
        onHeaderRefreshComplete();
    }

    public void onFooterRefreshComplete() {
        // Moving the margin back to -headerHeight hides the footer. footerText is null until
        // onFinishInflate has run.
        setHeaderTopMargin(-headerHeight);
        if (footerText != null) {
            resetFooter();
        }
    }

    /**
     * Alias of onFooterRefreshComplete, like the other footer finish methods that follow.
     */
    public void footerRefreshComplete() {
        onFooterRefreshComplete();
    }

    public void finishFooterRefresh() {
        onFooterRefreshComplete();
    }

    public void finishLoadMore() {
        onFooterRefreshComplete();
    }

    public void stopLoadMore() {
        onFooterRefreshComplete();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        onHeaderRefreshListener = headerRefreshListener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        onFooterRefreshListener = footerRefreshListener;
    }

    /**
     * Drops the listeners and the content reference when the screen is torn down.
     */
    public void setNull() {
        onHeaderRefreshListener = null;
        onFooterRefreshListener = null;
        // With contentView null, isRefreshViewScroll always returns false, so no new pull starts.
        contentView = null;
    }
}
