/*
 * A dialog button listener whose onClick does nothing, so a button wired to it runs no code of its
 * own.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ShopRoomActivity activity;

    DialogDismissListener(ShopRoomActivity shopRoomActivity) {
        this.activity = shopRoomActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
