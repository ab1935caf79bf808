/*
 * Dialog button handler that takes no action when pressed; the activity it holds is not used here.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;

    CancelClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
