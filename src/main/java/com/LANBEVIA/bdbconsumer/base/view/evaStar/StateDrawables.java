package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.graphics.drawable.Drawable;

/**
 * Fluent holder of one drawable per view state; any state not set stays null.
 */
public class StateDrawables extends ContextHolder {
    private Drawable normal;
    private Drawable pressed;
    private Drawable disabled;
    private Drawable checked;
    private Drawable selected;

    public Drawable getNormal() {
        return normal;
    }
    /**
     * Returns this so that setters can be chained.
     */
    public StateDrawables setNormal(Drawable normal) {
        this.normal = normal;
        return this;
    }

    public Drawable getPressed() {
        return pressed;

    }
    /**
     * Only normal and selected have setters, so pressed, disabled and checked are always null
     * here.
     */
    public StateDrawables setSelected(Drawable selected) {
        this.selected = selected;
        return this;
    }

    public Drawable getDisabled() {
        return disabled;
    }

    public Drawable getChecked() {
        return checked;
    }

    public Drawable getSelected() {
        return selected;
    }
}
