/*
 * Loads the order counts for the order screen. On status "0", Gson maps the whole reply into the
 * class of the current orderCount, and the counts are shown only when the result is non-null.
 * Other statuses toast the server message, a parse error toasts a fixed text, and a network
 * failure is only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class MyOrderInfoCallback extends JsonResponseCallback {
    final MyOrderActivity activity;

    MyOrderInfoCallback(MyOrderActivity myOrderActivity, Context context) {
        super(context);
        this.activity = myOrderActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The target class comes from the existing object, so orderCount must be non-null
                // before this reply arrives.
                this.activity.orderCount = gson.fromJson(response.toString(), this.activity.orderCount.getClass());
                if (this.activity.orderCount != null) {
                    this.activity.showOrderCounts();
                    return;
                }
                return;
            }
            this.activity.showToast(response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showToast("数据格式异常");
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
        Log.e("", "" + message);
    }
}
