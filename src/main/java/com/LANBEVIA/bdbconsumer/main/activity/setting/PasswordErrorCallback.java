/*
 * Reply handler for UpdatePwdActivity requests whose success needs no screen change. It always
 * closes the progress dialog. It shows a message bar only when status is not "0", when the body
 * cannot be parsed, or when the request fails.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class that only reports request errors. */
class PasswordErrorCallback extends JsonResponseCallback {
    final UpdatePwdActivity activity;

    PasswordErrorCallback(UpdatePwdActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        android.util.Log.e("", result.toString());
        activity.progressDialog.dismiss();
        try {
            // On status "0" nothing happens beyond closing the dialog, and the caller's screen
            // stays as it was.
            if (!"0".equals(result.getString("status"))) {
                activity.showMessageBar(activity.messageLayout, result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.messageLayout, e.toString());
        }
    }

    @Override
    protected void onFailure(Throwable arg0, String arg1) {
        super.onFailure(arg0, arg1);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.messageLayout,
                activity.getResources().getString(R.string.load_fail));
    }
}
