/*
 * Handles the reply to an order-remind request. It reads msg and status from the JSON body, passes
 * them with the remind endpoint path to the listener, and then resets the PayManager. If either
 * field is missing, the listener gets status "-2" with the parse error text as the message. A
 * failed request reports "-1" with the failure content, and the PayManager is reset in that case
 * too.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单提醒回调
 */
class RemindOrderCallback extends JsonResponseCallback {
    RemindOrderCallback(PayManager owner, Context context, OrderResultListener listener) {
        super(context);
        this.owner = owner;
        this.listener = listener;
    }

    private final PayManager owner;
    private final OrderResultListener listener;

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        String status = null;
        String msg = null;
        try {
            msg = response.getString("msg");
            status = response.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
            status = "-2";
            msg = e.toString();
        } finally {
            // This runs in finally, so the listener hears back for a parsed body and for a body
            // missing a field alike, before the reset below.
            listener.onOrderResult(status, msg, "/interface/order/remind.shtml");
        }
        owner.reset();
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        listener.onOrderResult("-1", content, "/interface/order/remind.shtml");
        owner.reset();
    }
}
