package com.LANBEVIA.bdbconsumer.base.view.evaStar;

/**
 * Holds the current rating and pushes every change to a single optional listener.
 */
public class RatingController{
    private int rating;
    private StarConfig config;
    private RatingListener listener;

    public RatingController(RatingListener listener) {
        this.listener = listener;
    }

    /**
     * 根据被点击的位置算出等级，并通知监听者
     * @param position
     */
    public void setRating(int position) {
        // One-based: position 0 gives rating 1.
        rating = position + 1;
        // A null listener is allowed; the rating is still stored.
        if (listener != null) {
            listener.onRatingChanged(rating);
        }
    }

    /**
     * 配置参数，设置到这个 Controller 控制器中
     * @param config
     */
    public void bindConfig(StarConfig config) {
        this.config = config;
        // Binding resets the rating to the star count, so every star counts as lit.
        this.rating = config.getStarCount();
    }
}
