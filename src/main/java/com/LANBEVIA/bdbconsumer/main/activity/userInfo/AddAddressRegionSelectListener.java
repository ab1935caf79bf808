/*
 * Reacts to a province choice on the add-address screen: it stores the selected Region's name as
 * the province and asks the activity to load the cities under that Region's code.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.until.db.Region;

class AddAddressRegionSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final AddAddressActivity activity;

    AddAddressRegionSelectListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        activity.province = ((Region) adapterview.getItemAtPosition(i)).getName();
        // The code, not the display name, is what gets passed on to pick the cities.
        String s = ((Region) adapterview.getItemAtPosition(i)).getCode();
        activity.loadCities(s);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
