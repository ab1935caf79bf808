/*
 * Handles the sign request for UpdatePayPwdActivity. On status "0" it stores the returned sign on
 * the activity, and no other status changes any state. After every response it closes the progress
 * dialog and clears the input, while a network failure only dismisses the progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePayPwdSignCallback extends JsonResponseCallback {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdSignCallback(UpdatePayPwdActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", "status: " + response.optString("status"));

        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {

                activity.sign = response.getString("sign");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block covers success, a non-zero status and a JSONException alike.
            activity.progressDialog.dismiss();

            activity.resetInput();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);
        activity.progressDialog.dismiss();
    }
}
