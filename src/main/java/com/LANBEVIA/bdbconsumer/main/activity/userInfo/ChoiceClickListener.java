/*
 * Forwards any click on its view to the address activity's choice() method, whichever view was
 * clicked.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    ChoiceClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.choice();
    }
}
