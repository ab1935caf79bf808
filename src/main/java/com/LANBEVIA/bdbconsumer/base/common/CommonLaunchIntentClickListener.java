/*
 * Dialog button listener that starts the Intent supplied at construction from the owning
 * CommonActivity, so every press launches that same prepared Intent.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;
import android.content.Intent;

class CommonLaunchIntentClickListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;
    final Intent intent;

    CommonLaunchIntentClickListener(CommonActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(this.intent);
    }
}
