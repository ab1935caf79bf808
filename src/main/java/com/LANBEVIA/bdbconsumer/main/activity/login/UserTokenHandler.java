/*
 * Handles the token request on the profile-completion screen. On status "0" it parses "data" into
 * the activity's userInfo and stores only its token under "token" in the preferences. Other
 * statuses, JSON errors and request failures leave everything unchanged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补全个人信息页面获取用户Token数据请求响应
 */
class UserTokenHandler extends JsonResponseCallback {
  final RegesterScucessActivity activity;
  UserTokenHandler(RegesterScucessActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject header) {
    super.onSuccess(header);
    Gson gson = new Gson();
    try {
      String status = header.getString("status");
      if ("0".equals(status)) {
        JSONObject data = new JSONObject(header.getString("data"));
        // userInfo must be non-null here, since its runtime class is the type Gson creates; the
        // whole object is replaced even though only the token is saved.
        activity.userInfo = gson.fromJson(data.toString(), activity.userInfo.getClass());
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("token", activity.userInfo.getToken());
        editor.commit();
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
