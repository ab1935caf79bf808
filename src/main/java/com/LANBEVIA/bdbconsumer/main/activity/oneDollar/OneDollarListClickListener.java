/*
 * Opens OneDolarItemActivity for a tapped entry of OneDollarActivity's list, passing position % 3
 * as the "flag" extra. Positions cycle through 0, 1 and 2; position 4, for example, sends flag 1.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OneDollarListClickListener implements AdapterView.OnItemClickListener {
    final OneDollarActivity activity;

    OneDollarListClickListener(OneDollarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity,
                OneDolarItemActivity.class);
        intent.putExtra("flag", position % 3);
        activity.startActivity(intent);
    }

}
