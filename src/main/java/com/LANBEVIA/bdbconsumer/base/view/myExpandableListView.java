/*
 * ExpandableListView whose header works as an expand-all and collapse-all switch. setHeaderView
 * adds the header along with its click listener and a layout listener. toggle flips the opened
 * flag, applies it to every group of the current adapter, and reports the new state to the
 * callback. Because opened starts true, the first tap collapses the groups.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a header view; tapping the header opens or closes every group and
 * tells the toggle callback.
 */
public class myExpandableListView extends ExpandableListView {
    View headerView;
    int headerHeight;
    private boolean opened = true;
    private ToggleCallback toggleCallback;

    public myExpandableListView(Context context) {
        super(context);
    }

    public myExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        headerView = view;
        addHeaderView(view);
        view.setOnClickListener(new ToggleClickListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
    }

    public void setToggleCallback(ToggleCallback callback) {
        this.toggleCallback = callback;
    }

    void toggle() {
        // With no adapter there are zero groups, but the flag still flips and the callback still
        // fires.
        int groups = getExpandableListAdapter() == null ? 0 : getExpandableListAdapter().getGroupCount();
        opened = !opened;
        for (int i = 0; i < groups; i++) {
            if (opened) {
                expandGroup(i);
            } else {
                collapseGroup(i);
            }
        }
        if (toggleCallback != null) {
            if (opened) {
                toggleCallback.onOpened();
            } else {
                toggleCallback.onClosed();
            }
        }
    }
}
