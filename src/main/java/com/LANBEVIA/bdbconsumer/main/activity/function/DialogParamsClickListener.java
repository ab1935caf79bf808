/*
 * A dialog button listener that, when clicked, passes the same parameter map it was given at
 * construction to ShopRoomActivity.postAttention.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.DialogInterface;

import java.util.Map;

class DialogParamsClickListener implements DialogInterface.OnClickListener {
    final ShopRoomActivity activity;
    final Map params;

    DialogParamsClickListener(ShopRoomActivity shopRoomActivity, Map map) {
        this.activity = shopRoomActivity;
        this.params = map;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.postAttention(this.params);
    }
}
