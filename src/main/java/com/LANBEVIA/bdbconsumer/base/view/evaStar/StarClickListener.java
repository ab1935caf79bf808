package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.view.View;

/**
 * StarLinearLayout里面的，星星被点击的时候，需要调用的，逻辑
 */
class StarClickListener implements View.OnClickListener {
    final StarLinearLayout layout;
    final int index;

    StarClickListener(StarLinearLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The controller turns the zero-based index into a one-based rating.
        layout.ratingController.setRating(index);
        // The callback gets the zero-based index, not the one-based rating.
        layout.ratingCallback.onRatingSelected(index);
        // Stored last, so the callback above still sees the old layout.rating.
        layout.rating = index;
    }
}
