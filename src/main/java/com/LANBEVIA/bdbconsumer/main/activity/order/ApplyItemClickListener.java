/*
 * Tap handler for the intervention image grid that calls activity.addPicture(null) only when the
 * tapped entry is the "add" placeholder. Taps on pictures do nothing.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tap handler for the platform-intervention image grid; only the "add" placeholder reacts.
 */
class ApplyItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyBDBActivity activity;

    ApplyItemClickListener(ApplyBDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Entries are compared by string content; i indexes imageList, which backs the grid.
        if (activity.imageList.get(i).equals("add")) {
            activity.addPicture(null);
        }
    }
}
