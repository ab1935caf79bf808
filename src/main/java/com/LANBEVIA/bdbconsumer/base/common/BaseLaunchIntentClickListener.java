/*
 * Dialog button listener that starts the Intent supplied at construction from the owning
 * BaseFragmentActivity, so every press launches that same prepared Intent.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;
import android.content.Intent;

class BaseLaunchIntentClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;
    final Intent intent;

    BaseLaunchIntentClickListener(BaseFragmentActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(this.intent);
    }
}
