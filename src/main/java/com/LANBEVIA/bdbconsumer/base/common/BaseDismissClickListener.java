/*
 * Dialog button listener tied to a BaseFragmentActivity; its onClick has an empty body, so a press
 * triggers nothing from this class.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class BaseDismissClickListener implements DialogInterface.OnClickListener {
    final BaseFragmentActivity activity;

    BaseDismissClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
