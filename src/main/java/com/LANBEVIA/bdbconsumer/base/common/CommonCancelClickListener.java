/*
 * Dialog button listener bound to a CommonActivity whose onClick body is empty, so a press runs no
 * code of its own.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class CommonCancelClickListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;

    CommonCancelClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
