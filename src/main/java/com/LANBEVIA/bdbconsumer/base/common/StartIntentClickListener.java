/*
 * Dialog button listener that starts the stored Intent through the given fragment when clicked, so
 * the launch runs from the fragment's context.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;
import android.content.Intent;

class StartIntentClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    final Intent intent;

    StartIntentClickListener(BaseFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.startActivity(this.intent);
    }
}
