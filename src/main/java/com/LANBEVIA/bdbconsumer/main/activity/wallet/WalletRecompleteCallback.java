/*
 * Reads the "recomplete" flag from the server and picks WalletActivity's next step. A "0" flag
 * sets closeOnDone true and opens the password popup, so WalletPwdInputWatcher runs its
 * set-password path. Any other value sets closeOnDone false and loads the balance. Server, JSON
 * and network errors show in a message bar on the title layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WalletRecompleteCallback extends JsonResponseCallback {

    final WalletActivity activity;

    WalletRecompleteCallback(WalletActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        Log.e("", response.toString());
        // The dialog is dismissed before branching, so it is already closed if getString throws.
        activity.progressDialog.dismiss();
        try {

            if ("0".equals(response.getString("status"))) {

                String recomplete = response.getString("recomplete");

                // closeOnDone is set before showPwdPopup because WalletPwdInputWatcher reads it on
                // every six-character entry.
                if ("0".equals(recomplete)) {
                    activity.closeOnDone = true;
                    activity.showPwdPopup();
                } else {
                    activity.closeOnDone = false;
                    activity.loadBalance();
                }
            } else {
                activity.showMessageBar(activity.titleLayout, response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.titleLayout, e.toString());
        }

    }

    @Override
    protected void onFailure(Throwable throwable, String response) {
        super.onFailure(throwable, response);
        Log.e("", "" + response);

        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.titleLayout, activity.getResources().getString(R.string.network));
    }
}
