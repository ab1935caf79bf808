/*
 * Opens CollectorDetailFromDeActivity for the tapped entry of CollectorDetailActivity's
 * relatedLotList. It passes the entry's identifiers as extras, together with the activity's type
 * and categoryCode.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectorListItemClickListener implements AdapterView.OnItemClickListener
{
    final CollectorDetailActivity activity;

    CollectorListItemClickListener(CollectorDetailActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, CollectorDetailFromDeActivity.class);
        // Extra names differ from the getters: procode carries getId, code carries getProcode, and
        // id carries getProid. Position i indexes relatedLotList's datalist, so the list view must
        // show that same list in the same order.
        intent.putExtra("procode", activity.relatedLotList.getDatalist().get(i).getId());
        intent.putExtra("code", activity.relatedLotList.getDatalist().get(i).getProcode());
        intent.putExtra("proname", activity.relatedLotList.getDatalist().get(i).getProname());
        intent.putExtra("id", activity.relatedLotList.getDatalist().get(i).getProid());
        intent.putExtra("type", activity.type);
        intent.putExtra("fcCode", activity.categoryCode);
        activity.startActivity(intent);
    }
}
