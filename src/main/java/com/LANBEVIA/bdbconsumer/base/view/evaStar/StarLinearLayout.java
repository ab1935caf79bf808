/*
 * Horizontal row of star ImageViews built from a StarConfig. setStarParams gives each star an
 * empty drawable for its normal state and a full one for its selected state. It wires tap
 * listeners when the config allows touch. It then hands the config to a RatingController backed by
 * a StarViewUpdater. The package-visible fields are the state that the listener, updater and
 * controller share. setStarParams must run before any tap, since listeners and the controller
 * exist only after it.
 */
package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of stars built from a StarConfig. Stars left of and at the tapped one light up, and the
 * tapped zero-based index becomes the grade.
 */
public class StarLinearLayout extends LinearLayout {
    StarConfig config;
    RatingController ratingController;
    RatingCallback ratingCallback;
    int rating;
    final List<View> starViews = new ArrayList<View>();

    public StarLinearLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Rebuilds the stars. StarViewUpdater walks getSpacing() stars, so that many are made; the
     * first getStarCount() start lit.
     */
    public void setStarParams(StarConfig config) {
        this.config = config;
        // Clearing both the children and starViews keeps each list position equal to its child
        // index when the stars are rebuilt.
        removeAllViews();
        starViews.clear();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (config.getStarSize() * density);
        for (int i = 0; i < config.getSpacing(); i++) {
            ImageView star = new ImageView(getContext());
            // newDrawable gives each star its own drawable instances, so selection state is not
            // shared between views.
            StateListUtils.applyTo(star, new StateDrawables()
                    .setNormal(config.getEmptyStar().getConstantState().newDrawable())
                    .setSelected(config.getFullStar().getConstantState().newDrawable()));
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = (int) (config.getSpacing() * density);
            if (config.isTouchable()) {
                star.setOnClickListener(new StarClickListener(this, i));
            }
            starViews.add(star);
            addView(star, params);
        }
        ratingController = new RatingController(new StarViewUpdater(this));
        ratingController.bindConfig(config);
        new StarViewUpdater(this).onRatingChanged(config.getStarCount());
    }

    public void setGradeListener(RatingCallback callback) {
        this.ratingCallback = callback;
    }

    public int getGrade() {
        return rating;
    }
}
