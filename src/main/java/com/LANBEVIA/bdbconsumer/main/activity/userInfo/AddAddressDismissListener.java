/*
 * Dialog button handler tied to the add-address screen whose click does nothing beyond the
 * dialog's own handling.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.DialogInterface;

class AddAddressDismissListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;

    AddAddressDismissListener(AddAddressActivity product) {
        activity = product;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
