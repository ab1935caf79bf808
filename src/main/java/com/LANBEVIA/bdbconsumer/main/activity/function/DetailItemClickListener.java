/*
 * Opens CollectorDetailFromDeActivity for the tapped row of GoodesListFromDetActivity. It passes
 * that row's fields from lotDetails and the activity's current category as extras.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final GoodesListFromDetActivity activity;

    DetailItemClickListener(GoodesListFromDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, CollectorDetailFromDeActivity.class);
        // Position i indexes lotDetails directly. The "procode" extra carries getId() and the "id"
        // extra carries getProid().
        intent.putExtra("procode", activity.lotDetails.get(i).getId());
        intent.putExtra("code", activity.lotDetails.get(i).getProcode());
        intent.putExtra("proname", activity.lotDetails.get(i).getProname());
        intent.putExtra("id", activity.lotDetails.get(i).getProid());
        intent.putExtra("type", activity.category);
        activity.startActivity(intent);
    }
}
