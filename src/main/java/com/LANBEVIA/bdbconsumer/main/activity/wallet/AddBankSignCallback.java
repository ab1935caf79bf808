/*
 * Handles the reply to the payment-password check made while adding a bank card. On status "0" it
 * stores the returned sign on the activity, closes the static password popup if it exists, and
 * then calls submitBankInfo. The card is therefore submitted only after a successful check.
 * Otherwise the static popupBuilder clears the typed password and shows the server message, and a
 * network failure shows the raw response text there.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankSignCallback extends JsonResponseCallback {

    final AddBankActivity activity;

    AddBankSignCallback(AddBankActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", "status: " + response.optString("status"));
        // The dialog is dismissed before parsing, so it is already closed if a missing key throws
        // below.
        activity.progressDialog.dismiss();
        Gson gson = new Gson();
        try {

            if ("0".equals(response.getString("status"))) {

                // The sign is stored before submitBankInfo is called, so it is in place when that
                // call runs.
                activity.sign = response.getString("sign");

                if (AddBankActivity.passwordPopup != null) {
                    AddBankActivity.passwordPopup.dismiss();
                }
                activity.submitBankInfo();
            } else {
                AddBankActivity.popupBuilder.clearPassword();
                AddBankActivity.popupBuilder.showError(response.getString("msg"));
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
        AddBankActivity.popupBuilder.showError(response);
    }
}
