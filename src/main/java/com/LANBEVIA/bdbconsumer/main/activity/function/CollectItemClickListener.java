/*
 * Opens the detail screen for the tapped row of the collect list, using three values from that
 * row's entry in the activity's collectList.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.CollectLotAnGodBean;

class CollectItemClickListener
        implements AdapterView.OnItemClickListener {
    final CollectActivity collectActivity;

    CollectItemClickListener(CollectActivity activity) {
        collectActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(collectActivity, CollectorDetailActivity.class);
        // The keys and values are crossed: the entry's id goes under "procode" and its procode
        // goes under "code", so renaming either side changes what the detail screen receives.
        intent.putExtra("procode", collectActivity.collectList.get(position).getId());
        intent.putExtra("code", collectActivity.collectList.get(position).getProcode());
        intent.putExtra("proname", collectActivity.collectList.get(position).getProname());
        collectActivity.startActivity(intent);
    }
}
