package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.graphics.drawable.StateListDrawable;

public class StateListFactory {
    private StateDrawables drawables;

    public StateListFactory(StateDrawables drawables) {
        this.drawables = drawables;
    }

    /**
     * StateListDrawable uses the first entry whose states match, so order sets priority: disabled
     * beats checked, selected and pressed.
     */
    public StateListDrawable buildStateList() {
        StateListDrawable drawable = new StateListDrawable();
        // A negative attribute matches when that state is absent, so this entry covers any
        // disabled view.
        drawable.addState(new int[] { -android.R.attr.state_enabled }, drawables.getDisabled());
        drawable.addState(new int[] { android.R.attr.state_checked }, drawables.getChecked());
        drawable.addState(new int[] { android.R.attr.state_selected }, drawables.getSelected());
        drawable.addState(new int[] { android.R.attr.state_pressed }, drawables.getPressed());
        // An empty state set matches every view, so it must stay last or it hides the entries
        // after it.
        drawable.addState(new int[] {}, drawables.getNormal());
        return drawable;
    }
}
