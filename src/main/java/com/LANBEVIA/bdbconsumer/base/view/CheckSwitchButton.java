package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SwitchButton whose thumb slides to the other end when tapped, then commits the new state.
 */
public class CheckSwitchButton extends SwitchButton {
    boolean animating;
    private boolean animationTarget;
    private final float step;

    public CheckSwitchButton(Context context) {
        this(context, null);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void toggle() {
        if (!animating) {
            animating = true;
            animationTarget = !isChecked();
            RunnableQueue.post(new PollRunnable(this));
        }
    }

    /**
     * Moves the thumb one step; at the end of the track the animation stops and the state is set.
     */
    void doAnimation() {
        float range = getThumbScrollRange();
        thumbPosition += animationTarget ? step : -step;
        if (thumbPosition >= range || thumbPosition <= 0) {
            thumbPosition = animationTarget ? range : 0;
            animating = false;
            post(new CheckRunnable(this, animationTarget));
        }
        invalidate();
    }
}
