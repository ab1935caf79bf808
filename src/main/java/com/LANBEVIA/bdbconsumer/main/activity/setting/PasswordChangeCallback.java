/*
 * Handles the reply to the password change request from UpdatePwdActivity. Status "0" hides the
 * password form and shows the result view with a success text. Any other status shows the server's
 * msg. Parse errors and transport failures show a message bar while the form stays visible for
 * another try.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for password change. */
class PasswordChangeCallback extends JsonResponseCallback {
    final UpdatePwdActivity activity;

    PasswordChangeCallback(UpdatePwdActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        android.util.Log.e("", result.toString());
        // The dialog closes first, so no reply leaves it open, even one without a status field.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(result.getString("status"))) {
                activity.pwdModeLayout.setVisibility(View.GONE);
                activity.rootLayout.setVisibility(View.VISIBLE);
                // titleText becomes INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                activity.titleText.setVisibility(View.INVISIBLE);
                activity.unusedText.setText("密码修改成功");
                activity.setTitleText("修改成功");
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
