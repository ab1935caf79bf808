/*
 * Opens CollectorDetailActivity for the tapped item of GoodesListSortActivity, passing fields from
 * goodsList as extras.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SortDetailItemClickListener implements AdapterView.OnItemClickListener {
    final GoodesListSortActivity activity;

    SortDetailItemClickListener(GoodesListSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, CollectorDetailActivity.class);
        // Position i indexes goodsList directly. Note the key mapping: the "procode" extra holds
        // getId(), and the "id" extra holds getProid().
        intent.putExtra("procode", activity.goodsList.get(i).getId());
        intent.putExtra("code", activity.goodsList.get(i).getProcode());
        intent.putExtra("proname", activity.goodsList.get(i).getProname());
        intent.putExtra("id", activity.goodsList.get(i).getProid());
        activity.startActivity(intent);
    }
}
