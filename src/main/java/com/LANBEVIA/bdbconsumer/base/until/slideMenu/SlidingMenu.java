/*
 * Stacks a menu frame under a content frame. attachToActivity moves the activity's content view
 * into the content frame and puts this layout in its place. Opening shows the menu and shifts the
 * content right by the screen width minus the offset; closing hides the menu and shifts the
 * content back to 0. menuShowing records the state last requested.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.LANBEVIA.bdbconsumer.R;

/**
 * A menu lying behind the activity's content; opening it slides the content aside, leaving
 * slidingmenu_offset of it in view.
 */
public class SlidingMenu extends FrameLayout {
    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        menuFrame.setVisibility(View.INVISIBLE);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the menu frame, so it draws on top and covers the menu until it is moved
        // aside.
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        menuFrame.removeAllViews();
        menuFrame.addView(menu);
    }

    /**
     * Moves the activity's content view into this menu and puts the menu in its place.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup contentParent = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // Takes only the first child of the content view, the one setContentView put there, so
        // this must be called after setContentView.
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        contentFrame.addView(content);
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void openMenu(boolean animate) {
        menuShowing = true;
        menuFrame.setVisibility(View.VISIBLE);
        // For example, a 1080-pixel-wide screen with a 200-pixel offset moves the content 880
        // pixels right, leaving 200 pixels in view.
        float offset = getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset);
        moveContent(offset, animate);
    }

    /**
     * Opens the menu at once, whatever the flag says.
     */
    public void openMenuNoAnim(boolean animate) {
        openMenu(false);
    }

    public void closeMenu(boolean animate) {
        menuShowing = false;
        menuFrame.setVisibility(View.INVISIBLE);
        moveContent(0, animate);
    }

    private void moveContent(float x, boolean animate) {
        if (animate) {
            // The animation keeps running after this returns, so the content's position trails
            // menuShowing until the animation ends.
            contentFrame.animate().translationX(x);
        } else {
            contentFrame.setTranslationX(x);
        }
    }
}
