/*
 * Opens CollectorDetailActivity for a tapped cell of ResultAcutionQueryActivity and passes the
 * product code and name of the goods entry at that position.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AuctionResultItemClickListener implements AdapterView.OnItemClickListener{
    final ResultAcutionQueryActivity activity;
    AuctionResultItemClickListener(ResultAcutionQueryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity,CollectorDetailActivity.class);
        // position indexes activity.goodes directly, so that list must be the one behind the
        // grid's adapter.
        intent.putExtra("procode", activity.goodes.get(position).getProcode());
        intent.putExtra("proname", activity.goodes.get(position).getProname());
        activity.startActivity(intent);
    }
}
