/*
 * Moves the password-recovery screen to its next step after a successful request by hiding the
 * reset layout and showing the confirm layout. A server error message appears in a bar on the
 * phone layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求成功后切换到下一步布局
 */

class StepSwitchCallback extends JsonResponseCallback {

    final FindPwdActivity activity;

    StepSwitchCallback(FindPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        try {
            if("0".equals(response.getString("status"))){
                // Hiding one layout and showing the other means only one step is on screen at a
                // time.
                activity.resetLayout.setVisibility(View.GONE);
                activity.confirmLayout.setVisibility(View.VISIBLE);
            }else {
                activity.showMessageBar(activity.phoneLayout,response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        // Transport failures give no feedback and leave the current step showing.
        super.onFailure(error, responseString);
    }

}
