/*
 * Dialog button listener that, on any button press, posts the stored params to the order-delay
 * endpoint under the "order" service. It hands the reply to a DelayOrderCallback, which reads this
 * object's PayManager and result listener.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Map;

class DelayOrderClickListener implements DialogInterface.OnClickListener {
    DelayOrderClickListener(PayManager owner, Map params, Context context, OrderResultListener listener) {
        this.owner = owner;
        this.params = params;
        this.context = context;
        this.listener = listener;
    }

    final PayManager owner;
    final Map params;
    final Context context;
    final OrderResultListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpApi.postJsonWithService("/interface/order/orddelay.shtml", params, "order", new DelayOrderCallback(this, context));
    }
}
