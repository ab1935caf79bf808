/*
 * On the dialog button it is attached to, asks the address activity to delete the current address
 * by its id; which button was pressed is ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;

    DeleteConfirmListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteAddress(activity.address.getAddressid());
    }

}
