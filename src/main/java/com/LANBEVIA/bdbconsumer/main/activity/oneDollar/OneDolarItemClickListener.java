/*
 * Opens AwardDetailActivity for the tapped grid cell of OneDolarItemActivity, passing the procode
 * and id of the item at the same position in activity.items. The position maps straight onto that
 * list, so the grid must be backed by activity.items in the same order.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OneDolarItemClickListener implements AdapterView.OnItemClickListener {
    final OneDolarItemActivity activity;

    OneDolarItemClickListener(OneDolarItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                AwardDetailActivity.class);
        intent.putExtra("procode", activity.items.get(position).getProcode());
        intent.putExtra("id", activity.items.get(position).getId());
        activity.startActivity(intent);
    }

}
