/*
 * Dialog button listener that starts RealNameActivity from the activity held by the
 * RealNameCheckCallback it was built with. It neither dismisses the dialog itself nor reads the
 * button index.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.userInfo.RealNameActivity;

/**
 * Opens RealNameActivity when the user chooses to verify now.
 */
class RealNamePositiveListener implements DialogInterface.OnClickListener {
    final BankCardActivity.RealNameCheckCallback callback;

    RealNamePositiveListener(BankCardActivity.RealNameCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(callback.activity, RealNameActivity.class);
        callback.activity.startActivity(intent);
    }
}
