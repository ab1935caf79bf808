package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

/**
 * Static helpers that turn a StateDrawables into a StateListDrawable.
 */
public class StateListUtils {

    /**
     * Builds a new drawable on each call; the result is never cached.
     */
    public static StateListDrawable toStateList(StateDrawables drawables) {
        StateListFactory factory = new StateListFactory(drawables);
        return factory.buildStateList();
    }

    public static void applyTo(ImageView view, StateDrawables drawables) {
        // Replaces the view's current image drawable.
        view.setImageDrawable(toStateList(drawables));
    }
}
