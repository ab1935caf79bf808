/*
 * Dialog button listener with an empty onClick, for buttons that should do nothing of their own
 * when pressed.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    EmptyClickListener(PayManager owner) {
        this.owner = owner;
    }
    private final PayManager owner;
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
