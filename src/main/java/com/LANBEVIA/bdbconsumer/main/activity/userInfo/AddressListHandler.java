/*
 * Updates the address screen after a list load. With entries, it hides countText and shows the
 * list with the new adapter; with none, it shows countText and hides the list.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.os.Handler;
import android.os.Message;

class AddressListHandler extends Handler {

    AddressListHandler(AddressActivity addressactivity) {
        activity = addressactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // arg1 is 1 when the address list was loaded successfully
        if (message.arg1 != 0) {
            if (activity.addressList.getList().size() > 0) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                activity.countText.setVisibility(8);
                activity.listView.setVisibility(0);
                activity.listView.setAdapter(activity.adapter);
                return;
            }
            activity.countText.setVisibility(0);
            activity.listView.setVisibility(8);
        }
    }

    final AddressActivity activity;
}
