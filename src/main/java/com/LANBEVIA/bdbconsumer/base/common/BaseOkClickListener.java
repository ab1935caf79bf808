/*
 * Dialog button listener bound to a BaseFragmentActivity; its onClick body is empty, so a press
 * runs nothing from here.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class BaseOkClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;

    BaseOkClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
