package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.widget.ImageView;

import com.a.a.q;

/**
 * 圈圈切换
 */
class SwitchAnimatorListener implements com.a.a.b {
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
    public void a(com.a.a.a animation) {

    }

    /**
     * Puts the shrunk dot back to scale 1 with the normal bitmap, then shows the selected bitmap
     * on the new dot and starts its grow set.
     */
    @Override
    public void b(com.a.a.a animation) {
        shrinkingView.setImageBitmap(indicator.normalBitmap);
        q shrinkAnimatorX = q.a(shrinkingView, "scaleX", 1f);
        q shrinkAnimatorY = q.a(shrinkingView, "scaleY", 1f);
        com.a.a.d set = new com.a.a.d();
        set.a(shrinkAnimatorX).a(shrinkAnimatorY);
        set.a();

        growingView.setImageBitmap(indicator.selectedBitmap);
        // Starts the set held by the indicator, which animateSwitch has just built for this same
        // switch.
        indicator.growAnimator.a();

    }

    @Override
    public void c(com.a.a.a animation) {

    }

    @Override
    public void d(com.a.a.a animation) {

    }
}
