/*
 * Handles a sign reply for WalletActivity's password popup. On status "0" it reads the sign and
 * closes the popup when present. Otherwise the server message, or the JSON exception's text, is
 * written into the dialogMessage view. Every response dismisses the progress dialog and clears the
 * password input, while a network failure only dismisses the progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class WalletSignCallback extends JsonResponseCallback {

    final WalletActivity activity;

    WalletSignCallback(WalletActivity activity, Context context) {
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

                String sign = response.getString("sign");

                if (activity.pwdPopup != null) {
                    activity.pwdPopup.dismiss();
                }
            } else activity.dialogMessage.setText(response.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dialogMessage.setText(e.toString());
        } finally {
            activity.progressDialog.dismiss();
            // Clearing in finally leaves an empty field after an error message, ready for a fresh
            // six-character entry.
            activity.clearPwdInput();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);
        activity.progressDialog.dismiss();
    }
}
