/*
 * Dialog button listener bound to a CommonActivity whose onClick body is empty, so a press runs
 * nothing from here.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class CommonOkClickListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;

    CommonOkClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
