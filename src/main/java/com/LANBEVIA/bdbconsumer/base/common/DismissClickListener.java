/*
 * Dialog button listener with an empty click handler, so pressing the button just lets the dialog
 * close.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    DismissClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
