/*
 * Handles the reply to the order-delay request posted by DelayOrderClickListener. It reaches that
 * listener's result listener and PayManager through its fields instead of holding its own. The
 * status and msg from the JSON body go to the result listener with the delay endpoint path; a
 * missing field gives "-2" with the error text. A failed request gives "-1" with the failure
 * content, and the PayManager is reset after either outcome.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单延期回调
 */
class DelayOrderCallback extends JsonResponseCallback {
    DelayOrderCallback(DelayOrderClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    private final DelayOrderClickListener owner;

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
            owner.listener.onOrderResult(status, msg, "/interface/order/orddelay.shtml");
        }
        owner.owner.reset();
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        owner.listener.onOrderResult("-1", content, "/interface/order/orddelay.shtml");
        owner.owner.reset();
    }
}
