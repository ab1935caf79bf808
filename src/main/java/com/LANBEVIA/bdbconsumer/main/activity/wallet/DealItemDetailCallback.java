/*
 * Reads the status of the deal item detail response for DealItemDetailActivity and closes its
 * progress dialog. For a non-"0" status it also reads the msg text. A JSON error dismisses the
 * dialog in the catch block and again after it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler of DealItemDetailActivity; closes the progress dialog.
 */
class DealItemDetailCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final DealItemDetailActivity activity;

    DealItemDetailCallback(DealItemDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        Log.e("", obj.toString());
        Message msg = new Message();
        Gson gson = new Gson();
        try {
            if (!"0".equals(obj.getString("status"))) {
                msg.obj = obj.getString("msg");
            }
        } catch (JSONException e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
        // This runs after the try block whether or not a JSON error occurred.
        activity.progressDialog.dismiss();
    }

    /**
     * The progress dialog is also dismissed on failure.
     */
    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.progressDialog.dismiss();
        Log.e("", content);
    }
}
