/*
 * Opens the detail screen for the tapped lot in EmeraldMainActivity's grid, choosing the screen
 * and extras by the activity's current isProductMode. The position indexes lotDetails directly, so
 * the grid order must match that list. Product mode sends the item's procode as code, its id as
 * procode, and classId as a string type. Auction mode sends procode, an isHelp flag, and classId
 * parsed as an integer type. Both branches add the class name and the item's product name.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.function.CollectorDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

import java.util.Calendar;

class LotItemClickListener implements AdapterView.OnItemClickListener {
    final EmeraldMainActivity mainActivity;
    
    LotItemClickListener(final EmeraldMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final Intent intent;
        if (this.mainActivity.isProductMode) {
            intent = new Intent(this.mainActivity, CollectorDetailActivity.class);
            intent.putExtra("code", this.mainActivity.lotDetails.get(n).getProcode());
            intent.putExtra("procode", this.mainActivity.lotDetails.get(n).getId());
            intent.putExtra("type", this.mainActivity.classId);
        }
        else {
            intent = new Intent(this.mainActivity, LotDetailActivity.class);
            intent.putExtra("procode", this.mainActivity.lotDetails.get(n).getProcode());
            // isHelp is true only while saletime, compared as epoch milliseconds, is at or after
            // the device clock; e.g. a saletime of 2,000 with a clock of 1,500 gives true.
            final long longValue = Long.valueOf(this.mainActivity.lotDetails.get(n).getSaletime());
            if (Calendar.getInstance().getTimeInMillis() > longValue) {
                intent.putExtra("isHelp", false);
            }
            else {
                intent.putExtra("isHelp", true);
            }
            intent.putExtra("type", Integer.valueOf(this.mainActivity.classId));
        }
        intent.putExtra("clsname", this.mainActivity.className);
        intent.putExtra("proname", this.mainActivity.lotDetails.get(n).getProname());
        this.mainActivity.startActivity(intent);
    }
}
