/*
 * Handles the server reply after FindPayPwdTextWatcher submits a new password with step at 3.
 * Success stores the parsed response in payPwdBean, hides the phone and code rows and shows the
 * card row. A non-"0" status or a network failure clears the input, steps back and shows the
 * message on errorLayout. The progress dialog is closed on every path.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server answer to the new pay password; on failure returns to the previous step.
 */
class FindPayPwdVerifyCallback extends com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback {
    final FindPayPwdActivity activity;

    FindPayPwdVerifyCallback(FindPayPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject obj) {
        super.onResponse(obj);
        Log.e("", obj.toString());
        Gson gson = new Gson();
        try {
            if ("0".equals(obj.getString("status"))) {
                // The target class comes from the existing payPwdBean, so that field must be
                // non-null.
                activity.payPwdBean = gson.fromJson(obj.toString(), activity.payPwdBean.getClass());
                activity.phoneRow.setVisibility(View.GONE);
                activity.codeRow.setVisibility(View.GONE);
                activity.cardRow.setVisibility(View.VISIBLE);
            } else {
                activity.resetPasswordInput();
                // Stepping from 3 back to 2 means the next six digits are compared again with the
                // first entry still held in extraText.
                activity.step--;
                activity.showMessageBar(activity.errorLayout, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    protected void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Log.e("", "" + content);
        activity.resetPasswordInput();
        activity.step--;
        activity.showMessageBar(activity.errorLayout, content);
        activity.progressDialog.dismiss();
    }
}
