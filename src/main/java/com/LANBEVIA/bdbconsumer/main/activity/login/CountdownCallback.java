/*
 * Handles the answer to a request for an SMS verification code. On success it changes the get-code
 * button's background and starts the countdown button, and errors are shown in a message bar on
 * the phone layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码请求发送的回调
 */

class CountdownCallback extends JsonResponseCallback {

    final FindPwdActivity activity;

    CountdownCallback(FindPwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        try {
            if("0".equals(response.getString("status"))){
                // The background is swapped before start() so the button looks changed for the
                // whole countdown.
                activity.getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.background_enable));
                // The countdown starts only after the server has accepted the request, never
                // merely when the button is tapped.
                activity.countdownButton.start();
            }else {
                activity.showMessageBar(activity.phoneLayout,response.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        // This callback never touches the progress dialog, in either path.
        activity.showMessageBar(activity.phoneLayout,responseString.toString());


    }
}
