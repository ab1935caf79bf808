/*
 * Handles the server reply to binding a mobile number to the account. The progress dialog is
 * dismissed first. Status "0" opens RegesterScucessActivity with from set to "1" and finishes the
 * binding screen; any other status shows the server msg. On failure the raw error string passed to
 * the callback is shown, not a fixed resource message.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.activity.login.RegesterScucessActivity;

import org.json.JSONException;
import org.json.JSONObject;

class BindAccountBindCallback extends JsonResponseCallback {

    BindAccountBindCallback(BindOtherAcountActivity bindotheracountactivity, final Context context) {
        super(context);
        this.activity = bindotheracountactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.e("", jsonobject.toString());
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(jsonobject.getString("status"))) {
                Intent intent = new Intent(activity, RegesterScucessActivity.class);
                intent.putExtra("from", "1");
                activity.startActivity(intent);
                // Finishing after startActivity removes the binding screen from the back stack, so
                // Back from the next screen does not return to it.
                activity.finish();
                return;
            }
            activity.showMessageBar(activity.rootLayout, jsonobject.getString("msg"));
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        Log.e("", s);
        activity.showMessageBar(activity.rootLayout, s);
        activity.progressDialog.dismiss();
    }

    final BindOtherAcountActivity activity;
}
