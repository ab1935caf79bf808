package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.LANBEVIA.bdbconsumer.base.until.slideMenu.SlidingMenu;

/**
 * Does the sliding-menu work for the Sliding*Activity hosts: they hand it their content view and
 * menu view, and it puts both into a SlidingMenu once the activity is created.
 */
public class SlidingMenuHelper {
    private static final String KEY_OPEN = "SlidingMenuHelper.open";

    private final Activity activity;
    SlidingMenu slidingMenu;
    private View contentView;
    private View menuView;

    public SlidingMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
    }

    /**
     * Both the content view and the menu view must have been set in onCreate.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        if (contentView == null || menuView == null) {
            throw new IllegalStateException(
                    "Both setBehindContentView and setContentView must be called in onCreate");
        }
        slidingMenu.attachToActivity(activity);
        boolean open = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN);
        new Handler().post(new MenuToggleTask(this, open, false));
    }

    public void onSaveState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
    }

    public void registerContentView(View v, LayoutParams params) {
        contentView = v;
    }

    public void attachToMenu(View v, LayoutParams params) {
        menuView = v;
        menuView.setLayoutParams(params);
        slidingMenu.setMenu(menuView);
    }

    public View findMenuView(int id) {
        if (slidingMenu != null) {
            return slidingMenu.findViewById(id);
        }
        return null;
    }

    /**
     * The back key closes an open menu.
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.closeMenu(true);
            return true;
        }
        return false;
    }
}
