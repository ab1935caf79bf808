/*
 * Reports the order receipt reply to PayManager's listener, then resets the manager. On status "0"
 * the message is replaced by the cached order number. A malformed reply is reported as status "-2"
 * with the exception text, and a transport failure as "-1" with the response content.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderReceiveCallback extends JsonResponseCallback {
    final PayManager owner;

    OrderReceiveCallback(PayManager owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        Log.e("", jsonObject.toString());
        String status = null;
        String msg = null;

        try {
            msg = jsonObject.getString("msg");
            status = jsonObject.getString("status");

            if ("0".equals(status)) {
                // Must be read here, because reset clears the shared cache right after the report.
                msg = owner.cache.get("orderno");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = "-2";
            msg = e.toString();
        } finally {
            // The finally block ensures the listener is told exactly once per reply, before reset
            // nulls callback.
            owner.callback.onOrderResult(status, msg, "/interface/order/ordreceive.shtml");
            owner.reset();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", content);
        owner.callback.onOrderResult("-1", content, "/interface/order/ordreceive.shtml");
        owner.reset();
    }
}
