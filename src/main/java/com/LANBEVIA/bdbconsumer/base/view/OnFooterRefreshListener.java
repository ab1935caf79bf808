/*
 * PullToRefreshView calls this when it enters footer refreshing; a footer complete method ends it.
 */
package com.LANBEVIA.bdbconsumer.base.view;

/**
 * Called when the footer of a PullToRefreshView is pulled past its height and released.
 */
public interface OnFooterRefreshListener {
    public void onFooterRefresh(PullToRefreshView view);
}
