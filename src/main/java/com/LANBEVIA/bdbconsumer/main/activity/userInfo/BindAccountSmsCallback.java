/*
 * Handles the reply to a request for an SMS code on the account binding screen. Status "0"
 * disables the send-code button and starts the countdown timer; other statuses show the server
 * msg. Whatever the parse outcome, the finally block switches smsUrl to the resend path and
 * dismisses the progress dialog. On failure, smsUrl is left unchanged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class BindAccountSmsCallback extends JsonResponseCallback {

    BindAccountSmsCallback(BindOtherAcountActivity bindotheracountactivity, final Context context) {
        super(context);
        this.activity = bindotheracountactivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        super.onSuccess(jsonobject);
        Log.e("", jsonobject.toString());
        try {
            if ("0".equals(jsonobject.getString("status"))) {
                activity.sendCodeButton.setClickable(false);
                activity.countDownTimer.start();
                return;
            }
            activity.showMessageBar(activity.rootLayout, jsonobject.getString("msg"));
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showMessageBar(activity.rootLayout, e.toString());
        } finally {
            // This runs even after the returns above, so smsUrl holds the resend path after any
            // reply that reaches onSuccess.
            activity.smsUrl = "/interface/sms/resendsms.shtml";
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable throwable, String s) {
        super.onFailure(throwable, s);
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.rootLayout, s.toString());
    }

    final BindOtherAcountActivity activity;
}
