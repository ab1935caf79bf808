/*
 * Dialog button handler on the account binding screen that opens the disclaimer by calling
 * gotoDisclaimer with a null argument.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.DialogInterface;

class BindAccountDisclaimerListener implements DialogInterface.OnClickListener {
    final BindOtherAcountActivity activity;

    BindAccountDisclaimerListener(BindOtherAcountActivity bindotheracountactivity) {
        activity = bindotheracountactivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.gotoDisclaimer(null);
    }
}
