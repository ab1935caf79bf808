/*
 * Receives the WeChat app id from the server during login and passes it straight on to start
 * WeChat authorization. Every failure path (server status not "0", malformed JSON, transport
 * error) shows its message in the activity's error text, which is hidden again after 3000 ms by
 * hideViewDelayed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取APPID的回调
 */

class AppIdCallback extends JsonResponseCallback {

    final LoginActivity activity;

    AppIdCallback(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        Log.e("",response.toString());
        Gson gson = new Gson();
        activity.progressDialog.dismiss();
        try {
            if("0".equals(response.getString("status"))){
                // The id is kept on the activity as appId as well as being passed to
                // wechatAuthorize, so later steps can read it without another request.
                activity.appId = response.getJSONObject("data").getString("appid");
                activity.wechatAuthorize(activity.appId);
            }else{
                activity.progressDialog.dismiss();
                activity.errorText.setText(response.getString("msg"));
                activity.errorText.setVisibility(View.VISIBLE);
                activity.hideViewDelayed(activity.errorText,3000);
            }
        } catch (JSONException e) {
            // The exception text itself is shown to the user, so a missing "data" or "appid" key
            // is visible on screen for three seconds.
            e.printStackTrace();
            activity.progressDialog.dismiss();
            activity.errorText.setText(e.toString());
            activity.errorText.setVisibility(View.VISIBLE);
            activity.hideViewDelayed(activity.errorText,3000);
        }

    }

    @Override
    protected void onFailure(Throwable error, String responseString) {
        super.onFailure(error, responseString);
        activity.progressDialog.dismiss();
        // Concatenating with "" shows "null" when the response body is null instead of failing.
        activity.errorText.setText(""+responseString);
        activity.errorText.setVisibility(View.VISIBLE);
        activity.hideViewDelayed(activity.errorText,3000);
    }
}
