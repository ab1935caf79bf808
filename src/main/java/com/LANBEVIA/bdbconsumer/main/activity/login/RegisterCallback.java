/*
 * Handles the reply to a registration request by reading and writing fields of the owning
 * RegesterActivity. A status of "0" saves the phone number and encoded password to the activity's
 * preferences, then calls its login; any other status, a parse error or a failed request shows a
 * message in its error tip for 3000 ms.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册回调
 */

class RegisterCallback extends JsonResponseCallback {
    final RegesterActivity activity;

    RegisterCallback(RegesterActivity activity, Context context) {

        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        // Dismissed before parsing, so the dialog closes even when the status lookup throws.
        activity.progressDialog.dismiss();
        try {
            if("0".equals(response.getString("status"))){
                //注册成功
                SharedPreferences.Editor editor = activity.prefs.edit();
                // Clearing first leaves only the two new keys in these preferences.
                editor.clear();
                editor.putString("telnumber",activity.phoneNumber);
                editor.putString("pwd",PasswordEncoder.encode(activity.password));
                editor.commit();
                activity.login();
            }else {
                //注册失败
                activity.errorTip.setText(response.getString("msg"));
                activity.errorTip.setVisibility(View.VISIBLE);
                activity.hideViewDelayed(activity.errorTip,3000);
            }
            // Reset only when the status was read; a JSONException skips it.
            activity.smsSent = false;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.errorTip.setText(e.toString());
            activity.errorTip.setVisibility(View.VISIBLE);
            activity.hideViewDelayed(activity.errorTip,3000);
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        activity.progressDialog.dismiss();
        // Concatenation turns a null response string into the text "null".
        activity.errorTip.setText(""+responseString);
        activity.errorTip.setVisibility(View.VISIBLE);
        activity.hideViewDelayed(activity.errorTip,3000);
    }

}
