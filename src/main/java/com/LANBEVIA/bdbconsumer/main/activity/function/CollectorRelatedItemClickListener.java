/*
 * Replaces the current CollectorDetailFromDeActivity with a new one for the tapped entry of
 * mlotList, so moving between related lots does not stack screens.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectorRelatedItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final CollectorDetailFromDeActivity activity;

    CollectorRelatedItemClickListener(CollectorDetailFromDeActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // finish is called before startActivity, and the finishing activity still serves as the
        // intent's context. The new screen receives the entry's ids plus categoryType as type,
        // with no fcCode extra.
        activity.finish();
        Intent intent = new Intent(activity, CollectorDetailFromDeActivity.class);
        intent.putExtra("procode", activity.mlotList.getDatalist().get(i).getId());
        intent.putExtra("code", activity.mlotList.getDatalist().get(i).getProcode());
        intent.putExtra("proname", activity.mlotList.getDatalist().get(i).getProname());
        intent.putExtra("id", activity.mlotList.getDatalist().get(i).getProid());
        intent.putExtra("type", activity.categoryType);
        activity.startActivity(intent);
    }
}
