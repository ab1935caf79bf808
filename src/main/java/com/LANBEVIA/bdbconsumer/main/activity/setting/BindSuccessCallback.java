/*
 * Handles the reply to the final new-phone binding request from UpdatePwdActivity. On status "0"
 * it swaps the form for the result view and stores activity.newMobile under "telnumber" in the
 * activity's preferences. Other statuses and parse errors show a message bar, and transport
 * failures show the load_fail text.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Callback class for bind success. */
class BindSuccessCallback extends JsonResponseCallback {
    final UpdatePwdActivity activity;

    BindSuccessCallback(UpdatePwdActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    };

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        android.util.Log.e("", result.toString());
        // The dialog is dismissed before parsing, so every reply closes it whether or not the JSON
        // is readable.
        activity.progressDialog.dismiss();
        try {
            if ("0".equals(result.getString("status"))) {
                activity.bottomLayout.setVisibility(View.GONE);
                activity.rootLayout.setVisibility(View.VISIBLE);
                activity.unusedText.setText("新手机绑定成功");
                activity.titleText.setVisibility(View.INVISIBLE);
                activity.setTitleText("绑定成功");
                // Preferences are written only after the server confirms. commit writes
                // synchronously, and a failed reply leaves the stored number unchanged.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("telnumber", activity.newMobile);
                editor.commit();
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
        activity.progressDialog.dismiss();
        activity.showMessageBar(activity.messageLayout,
                activity.getResources().getString(R.string.load_fail));
    }
}
