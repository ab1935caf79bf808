/*
 * Handles the server's answer to the account-existence check on the password-recovery screen. The
 * result is stored in the activity's accountExists flag, which CodeInputWatcher reads to decide
 * whether the next button is enabled, and any message is shown in a bar anchored to the phone
 * input layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户检查回调
 */

class AccountCheckCallback extends JsonResponseCallback {

    final FindPwdActivity activity;

    AccountCheckCallback(FindPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        // The dialog is dismissed before parsing, so it closes even when a field below is missing.
        activity.progressDialog.dismiss();
        try {
            if("0".equals(response.getString("status"))){
                // A flag of "0" means no such account; any other value counts as existing.
                if("0".equals(response.getString("flag"))){
                    //不存在
                    activity.showMessageBar(activity.phoneLayout,"账号不存在");
                    activity.accountExists = false;
                }else {
                    activity.accountExists = true;
                }
            }else {
                activity.showMessageBar(activity.phoneLayout,response.getString("msg"));
            }
        } catch (JSONException e) {
            // On a parse error accountExists keeps whatever value it had from an earlier check.
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        // The empty-string prefix turns a null response body into the text "null" rather than
        // throwing.
        activity.showMessageBar(activity.phoneLayout,""+responseString);
        activity.progressDialog.dismiss();
    }
}
