/*
 * Handles the server reply to the step that checks the current phone in UpdatePwdActivity, reading
 * and changing that activity's views and flags directly. A reply with status "0" moves the screen
 * on to binding a new phone. Any other status, an unreadable body or a transport failure shows a
 * message bar and leaves the screen as it was.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for bind phone. */
class BindPhoneCallback extends JsonResponseCallback {
    final UpdatePwdActivity activity;

    BindPhoneCallback(UpdatePwdActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        android.util.Log.e("", result.toString());
        // The progress dialog closes before parsing, so it goes away on every success path,
        // including a reply whose status or msg cannot be read.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(result.getString("status"))) {
                // useNewPhone records that the next submission is the new-number binding. Both
                // earlier input modes are hidden and bottomLayout is shown, so only the new-phone
                // form stays visible.
                activity.useNewPhone = true;
                activity.phoneModeLayout.setVisibility(View.GONE);
                activity.pwdModeLayout.setVisibility(View.GONE);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.setTitleText("绑定新手机");
                activity.titleText.setText("绑定");
            } else {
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
        activity.showMessageBar(activity.messageLayout,
                activity.getResources().getString(R.string.load_fail));
        activity.progressDialog.dismiss();
    }
}
