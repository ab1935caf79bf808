/*
 * Dialog button handler that closes the add-address screen by finishing its activity when the
 * button is pressed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.DialogInterface;

class AddAddressFinishListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;

    AddAddressFinishListener(AddAddressActivity product) {
        activity = product;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
