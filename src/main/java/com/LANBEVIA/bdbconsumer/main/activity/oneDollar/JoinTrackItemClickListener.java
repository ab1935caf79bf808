/*
 * Opens AwardDetailActivity for the tapped row of JoinTrackActivity's list, passing the row's
 * procode and its proid under the extra key "id". The position indexes activity.prizeList
 * directly, so that list must be the one backing the list view, in the same order and with no
 * header rows.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击查看详细
 * 
 */
class JoinTrackItemClickListener implements AdapterView.OnItemClickListener {
    final JoinTrackActivity activity;

    JoinTrackItemClickListener(JoinTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                AwardDetailActivity.class);
        intent.putExtra("procode", activity.prizeList.get(position).getProcode());
        intent.putExtra("id", activity.prizeList.get(position).getProid());
        activity.startActivity(intent);

    }

}
