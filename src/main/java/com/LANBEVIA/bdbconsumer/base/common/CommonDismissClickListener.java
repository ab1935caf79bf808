/*
 * Dialog button listener tied to a CommonActivity; its onClick has an empty body, so a press runs
 * nothing from this class.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class CommonDismissClickListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;

    CommonDismissClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
