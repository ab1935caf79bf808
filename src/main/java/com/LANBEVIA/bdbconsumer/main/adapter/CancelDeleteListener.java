/*
 * Handles the cancel button of the delete dialog by doing nothing; the `AlertDialog` closes
 * itself.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final BankCardDeleteListener parent;

    CancelDeleteListener(BankCardDeleteListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
