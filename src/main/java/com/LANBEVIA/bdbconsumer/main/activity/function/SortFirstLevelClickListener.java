/*
 * Click listener for the first-level category list that passes the tapped position to
 * SortActivity.loadSecondLevel.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a top category loads its second level.
 */
class SortFirstLevelClickListener implements AdapterView.OnItemClickListener {
    final SortActivity activity;

    SortFirstLevelClickListener(SortActivity sortActivity) {
        this.activity = sortActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the position as given; the row id is ignored.
        activity.loadSecondLevel(position);
    }
}
