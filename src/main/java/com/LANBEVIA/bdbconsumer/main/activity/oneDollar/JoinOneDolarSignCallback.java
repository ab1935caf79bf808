/*
 * Handles the reply to the password check on the join screen. Status "0" stores the returned sign,
 * closes the password popup, and continues with payOrder when payType is "0" or with submitJoin
 * otherwise. Any other status clears the password input and shows the server message in the
 * dialog. A network failure writes the failure text into the dialog, which stays open.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class JoinOneDolarSignCallback extends JsonResponseCallback {
    final JoinOneDolarActivity activity;

    JoinOneDolarSignCallback(JoinOneDolarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("", response.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(response.getString("status"))) {
                // sign is stored before payOrder or submitJoin is called.
                activity.sign = response.getString("sign");
                if (activity.passwordPopup != null) {
                    activity.passwordPopup.dismiss();
                }

                if (activity.payType.equals("0")) {
                    activity.payOrder();
                } else {
                    activity.submitJoin();
                }
            } else {
                activity.passwordDialog.clearInput();
                activity.passwordDialog.setMessage(response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String ex) {
        super.onFailure(throwable, ex);
        Log.e("", "" + ex);
        activity.passwordDialog.setMessage(ex);
    }
}
