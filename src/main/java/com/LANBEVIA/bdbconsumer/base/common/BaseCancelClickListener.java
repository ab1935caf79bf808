/*
 * Dialog button listener bound to a BaseFragmentActivity whose onClick body is empty, so a press
 * runs no code of its own here.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class BaseCancelClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;

    BaseCancelClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
