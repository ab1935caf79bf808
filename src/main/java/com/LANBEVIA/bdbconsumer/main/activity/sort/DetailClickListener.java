/*
 * Opens the detail screen for a tapped lot in EmeraldTableActivity, reading the row at the tapped
 * position of activity.lotDetails. Product mode starts CollectorDetailActivity. Otherwise it
 * starts LotDetailActivity and adds an isHelp flag taken from the sale time.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

import java.util.Calendar;

class DetailClickListener implements AdapterView.OnItemClickListener {
    final EmeraldTableActivity activity;

    DetailClickListener(EmeraldTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if(activity.isProductMode) {
            intent = new Intent(activity, CollectorDetailActivity.class);
            intent.putExtra("code", activity.lotDetails.get(position).getProcode());
            intent.putExtra("procode", activity.lotDetails.get(position).getId());
        } else {
            intent = new Intent(activity, LotDetailActivity.class);
            intent.putExtra("procode", activity.lotDetails.get(position).getProcode());

            // saletime is parsed as a long in the same units as getTimeInMillis. isHelp is true
            // while the sale time has not passed: with a sale time of 5000, a current time of 4000
            // gives true and 6000 gives false. A non-numeric value throws NumberFormatException.
            long san = Long.valueOf(activity.lotDetails.get(position).getSaletime());
            long nowTime = Calendar.getInstance().getTimeInMillis();
            if(nowTime > san) {
                intent.putExtra("isHelp", false);
            } else {
                intent.putExtra("isHelp", true);
            }
        }
        // proname, and proid under the key "id", are added in both modes.
        intent.putExtra("proname", activity.lotDetails.get(position).getProname());
        intent.putExtra("id", activity.lotDetails.get(position).getProid());
        activity.startActivity(intent);
    }
}
