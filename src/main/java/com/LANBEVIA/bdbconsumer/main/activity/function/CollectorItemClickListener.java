/*
 * Handles taps in the other-lots list of CollectorDetailFromDeActivity by replacing the current
 * screen with a new instance of the same activity for the tapped lot.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

class CollectorItemClickListener implements AdapterView.OnItemClickListener {
    final CollectorDetailFromDeActivity activity;

    CollectorItemClickListener(CollectorDetailFromDeActivity deActivity) {
        this.activity = deActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Finishing first stops the back stack from growing as the user moves from lot to lot.
        activity.finish();
        Intent intent = new Intent(activity, CollectorDetailFromDeActivity.class);
        // Keys and getters differ: "procode" carries getId() and "id" carries getProid(), so the
        // receiving activity must read them this way. Each value comes from the row at the tapped
        // position.
        intent.putExtra("procode", activity.otherLotList.getDatalist().get(position).getId());
        intent.putExtra("code", activity.otherLotList.getDatalist().get(position).getProcode());
        intent.putExtra("proname", activity.otherLotList.getDatalist().get(position).getProname());
        intent.putExtra("id", activity.otherLotList.getDatalist().get(position).getProid());
        intent.putExtra("type", activity.categoryType);
        activity.startActivity(intent);
    }
}
