/*
 * Copies the selected Region's name into the add-address activity's city field whenever the user
 * picks an entry in the city dropdown.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.until.db.Region;

class AddAddressCitySelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    final AddAddressActivity activity;

    AddAddressCitySelectListener(AddAddressActivity addaddressactivity) {
        activity = addaddressactivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // getItemAtPosition returns Object, so the adapter behind this dropdown must hold Region
        // items; anything else makes the cast throw ClassCastException.
        activity.city = ((Region) adapterview.getItemAtPosition(i)).getName();
        ((Region) adapterview.getItemAtPosition(i)).getCode();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
