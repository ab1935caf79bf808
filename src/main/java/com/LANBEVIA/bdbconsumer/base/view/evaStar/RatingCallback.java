package com.LANBEVIA.bdbconsumer.base.view.evaStar;

/**
 * 等级变化的接口,本质就是一个广播接口对象.
 */
public interface RatingCallback {
    /**
     * Called with the zero-based index of the clicked star.
     */
    void onRatingSelected(int rating);
}
