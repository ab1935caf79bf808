/*
 * Cancel-button handler for the splash's no-network dialog. It opens MainFragmentActivity and
 * finishes the splash, so the user continues without a network and without the welcome guide.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.content.DialogInterface;
import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

class FlashDialogListener implements DialogInterface.OnClickListener {
    final FlashActivity activity;

    FlashDialogListener(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent mainIntent = new Intent(activity,
                MainFragmentActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
