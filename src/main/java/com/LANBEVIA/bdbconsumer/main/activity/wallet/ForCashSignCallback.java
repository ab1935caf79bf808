/*
 * Handles the reply to the payment-password check in ForCashActivity. Status "0" stores the
 * returned sign on the activity and, when the static payPwdPopup exists, dismisses it and calls
 * submitWithdraw. Other statuses clear the static passwordDialog's input and show the server
 * message in it. A network failure shows the raw response in the same dialog, and the progress
 * dialog is dismissed on both paths.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class ForCashSignCallback extends JsonResponseCallback {

    final ForCashActivity activity;

    ForCashSignCallback(ForCashActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", "status: " + response.optString("status"));
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {

            if ("0".equals(response.getString("status"))) {

                activity.sign = response.getString("sign");

                // submitWithdraw is nested inside this null check, so with no popup the sign is
                // stored but no withdrawal is submitted.
                if (ForCashActivity.payPwdPopup != null) {
                    ForCashActivity.payPwdPopup.dismiss();
                    activity.submitWithdraw();
                }
            } else {
                ForCashActivity.passwordDialog.clearPassword();
                ForCashActivity.passwordDialog.showError(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);
        activity.progressDialog.dismiss();
        ForCashActivity.passwordDialog.showError(response);
    }

}
