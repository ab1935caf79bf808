/*
 * Opens ActivityLotListActivity for the tapped activity, passing its id as "activityid" and its
 * name as "clsname". position indexes activityList, the list the grid's ActivityAdapter is built
 * over.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.ActivityBean;

class ThemeActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ThemeActivityActivity activity;

    ThemeActivityItemClickListener(ThemeActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, ActivityLotListActivity.class);
        i.putExtra("activityid", activity.activityList.get(position).getId());
        i.putExtra("clsname", activity.activityList.get(position).getActivename());
        activity.startActivity(i);
    }
}
