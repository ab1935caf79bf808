/*
 * Receives the sign value needed to reset a password. On success it stores the sign, switches the
 * activity into reset mode and swaps the new-password layout for the code layout with the button
 * relabelled; a server error shows in a message bar.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取重置密码的sign值
 */

class ResetSignCallback extends JsonResponseCallback {

    final FindPwdActivity activity;

    ResetSignCallback(FindPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        try {
            if("0".equals(response.getString("status"))){
                // The sign is kept on the activity for the next step; a response without a "sign"
                // key throws and nothing below runs.
                activity.sign = response.getString("sign");
                // resetMode is set before the layouts change, so a later click on the next button
                // sees the new mode.
                activity.resetMode = true;
                activity.newPwdLayout.setVisibility(View.GONE);
                activity.codeLayout.setVisibility(View.VISIBLE);
                activity.nextButton.setText("确定");
            }else {
                activity.showMessageBar(activity.phoneLayout,response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        // Transport failures produce no message and leave the layouts unchanged.
        super.onFailure(error, responseString);
    }

}
