/*
 * PullToRefreshView calls this when it enters header refreshing; a header complete method ends it.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * Called when the header of a PullToRefreshView is pulled past its height and released.
 */
public interface OnHeaderRefreshListener {
    public void onHeaderRefresh(PullToRefreshView view);
}
