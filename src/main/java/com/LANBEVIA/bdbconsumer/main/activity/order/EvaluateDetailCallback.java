/*
 * Loads order details for the evaluation screen. Gson parses the whole JSON reply into the class
 * of the activity's current orderDetail, replaces that object, and then the shop info is filled
 * in. A non-zero status, a parse error or a failure leaves the screen unchanged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateDetailCallback extends JsonResponseCallback {
    final EvaluateActivity activity;

    EvaluateDetailCallback(EvaluateActivity evaluateActivity, Context context) {
        super(context);
        this.activity = evaluateActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // The target class comes from getClass() on the existing object, so orderDetail
                // must already be non-null before this reply arrives. The full response is mapped,
                // not a nested field.
                this.activity.orderDetail = gson.fromJson(response.toString(), this.activity.orderDetail.getClass());
                this.activity.fillShopInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String message) {
        super.onFailure(error, message);
    }
}
