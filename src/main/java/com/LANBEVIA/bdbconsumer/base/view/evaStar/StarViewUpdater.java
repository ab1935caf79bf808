package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.widget.ImageView;

/**
 * Marks stars as selected from the left, so their state-list drawables show the lit image.
 */
class StarViewUpdater implements RatingListener {
    final StarLinearLayout layout;

    StarViewUpdater(StarLinearLayout layout) {
        this.layout = layout;
    }

    /**
     * 根据等级,设置不同的亮几颗星
     * @param rating
     */
    @Override
    public void onRatingChanged(int rating) {
        for (int i = 0; i < layout.starViews.size(); i++) {
            // With rating 2, views 0 and 1 are selected and the rest are cleared.
            if (i < rating) {
                ((ImageView) layout.starViews.get(i)).setSelected(true);
            } else {
                ((ImageView) layout.starViews.get(i)).setSelected(false);
            }
        }
    }
}
