/*
 * Handles the reply to the forgot-password submit on the new-password screen. On status "0" it
 * hides the form, shows the success layout and posts a DelayedJumpRunnable that opens the main
 * screen 3 seconds later. Any other status shows the server message in the error tip layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码提交响应
 */
class ResetPasswordHandler extends JsonResponseCallback {
    /**
     * Package-visible so that DelayedJumpRunnable can reach the activity through this handler.
     */
    final SetNewPwdActivity activity;

    ResetPasswordHandler(SetNewPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject header) {
        super.onSuccess(header);
        Log.e("", header.toString());
        try {
            String status = header.getString("status");
            if ("0".equals(status)) {
                activity.formLayout.setVisibility(View.GONE);
                activity.successLayout.setVisibility(View.VISIBLE);
                // The Handler uses the looper of the thread that calls onSuccess, so the delayed
                // jump runs on that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedJumpRunnable(this), 3000);
            } else {
                activity.showMessageBar(activity.errorTipLayout, header.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable e, String body) {
        super.onFailure(e, body);
    }
}
