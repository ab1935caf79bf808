/*
 * Dialog button handler that starts the binding by calling the activity's bindMobile; which button
 * it serves depends on where it is registered.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.DialogInterface;

class BindAccountConfirmListener implements DialogInterface.OnClickListener {
    final BindOtherAcountActivity activity;

    BindAccountConfirmListener(BindOtherAcountActivity bindotheracountactivity) {
        activity = bindotheracountactivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.bindMobile();
    }
}
