/*
 * Handles a tap on an address row in two modes. When the activity's from is "1", it returns the
 * tapped address as a RESULT_OK result and closes the list, so the screen acts as a picker.
 * Otherwise it opens AddAddressActivity with that address in the "address" extra.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

    AddressItemClickListener(AddressActivity addressactivity) {
        activity = addressactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if ("1".equals(activity.from)) {
            Intent intent = new Intent();
            // The element is cast to Serializable so the extra can carry it; if it does not
            // implement that interface, the cast throws.
            intent.putExtra("address", (Serializable) activity.addresses.get(i));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        } else {
            Intent intent = new Intent(activity, AddAddressActivity.class);
            intent.putExtra("address", (Serializable) activity.addresses.get(i));
            activity.startActivity(intent);
            return;
        }
    }

    final AddressActivity activity;
}
