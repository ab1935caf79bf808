package com.LANBEVIA.bdbconsumer.base.view.evaStar;

/**
 * 等级变化时的监听接口
 */
public interface RatingListener {
    /**
     * Receives the one-based rating.
     */
    void onRatingChanged(int rating);
}
