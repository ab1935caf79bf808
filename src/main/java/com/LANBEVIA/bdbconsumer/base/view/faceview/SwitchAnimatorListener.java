package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 圈圈切换
 */
class SwitchAnimatorListener implements Animator.AnimatorListener {
    /**
     * Starts the second half of a dot switch once the shrink step finishes.
     */
    final EmojiIndicatorView indicator;
    final ImageView shrinkingView;
    final ImageView growingView;

    SwitchAnimatorListener(EmojiIndicatorView indicator, ImageView shrinkingView, ImageView growingView) {
        this.indicator = indicator;
        this.shrinkingView = shrinkingView;
        this.growingView = growingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Puts the shrunk dot back to scale 1 with the normal bitmap, then shows the selected bitmap
     * on the new dot and starts its grow set.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        shrinkingView.setImageBitmap(indicator.normalBitmap);
        ObjectAnimator shrinkAnimatorX = ObjectAnimator.ofFloat(shrinkingView, "scaleX", 1f);
        ObjectAnimator shrinkAnimatorY = ObjectAnimator.ofFloat(shrinkingView, "scaleY", 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(shrinkAnimatorX).with(shrinkAnimatorY);
        set.start();

        growingView.setImageBitmap(indicator.selectedBitmap);
        // Starts the set held by the indicator, which animateSwitch has just built for this same
        // switch.
        indicator.growAnimator.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
