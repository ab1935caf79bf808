package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.graphics.drawable.Drawable;

/**
 * Fluent star-rating settings. Any field not set keeps its default: 3 stars, spacing 6, size 10,
 * not touchable.
 */
public class StarConfig {
    private Drawable fullStar;
    private Drawable emptyStar;
    private boolean touchable;
    /**
     * This is also the starting rating, because RatingController.bindConfig copies it.
     */
    private int starCount = 3;
    /**
     * The units of spacing and starSize are set by whoever reads them; nothing here converts dp to
     * px.
     */
    private int spacing = 6;
    private int starSize = 10;
    public Drawable getFullStar() {
        return fullStar;
    }

    /**
     * Each setter returns this so calls can be chained; values are stored without any range check.
     */
    public StarConfig setFullStar(Drawable fullStar) {
        this.fullStar = fullStar;
        return this;
    }

    public StarConfig setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public StarConfig setStarCount(int starCount) {
        this.starCount = starCount;
        return this;
    }

    public Drawable getEmptyStar() {
        return emptyStar;
    }

    public StarConfig setEmptyStar(Drawable emptyStar) {
        this.emptyStar = emptyStar;
        return this;
    }

    public StarConfig setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public StarConfig setStarSize(int starSize) {
        this.starSize = starSize;
        return this;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public int getStarCount() {
        return starCount;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getStarSize() {
        return starSize;
    }
}
