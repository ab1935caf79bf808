/*
 * Opens CollectorDetailFromDeActivity for the tapped entry of CollectorDetailActivity's lotList.
 * It passes the entry's identifiers together with the activity's type and categoryCode.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectorSecondListItemClickListener implements AdapterView.OnItemClickListener
{
    final CollectorDetailActivity activity;

    CollectorSecondListItemClickListener(CollectorDetailActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, CollectorDetailFromDeActivity.class);
        // Position i indexes lotList's datalist, so it must be the list bound to this adapter
        // view. getId goes out as procode, getProcode as code and getProid as id, and categoryCode
        // goes out as fcCode.
        intent.putExtra("procode", activity.lotList.getDatalist().get(i).getId());
        intent.putExtra("code", activity.lotList.getDatalist().get(i).getProcode());
        intent.putExtra("proname", activity.lotList.getDatalist().get(i).getProname());
        intent.putExtra("id", activity.lotList.getDatalist().get(i).getProid());
        intent.putExtra("type", activity.type);
        intent.putExtra("fcCode", activity.categoryCode);
        activity.startActivity(intent);
    }
}
