/*
 * Handles the reply to saving the nickname on the profile-completion screen. On status "0" it
 * stores the activity's nickname field in the preferences, opens the main screen and finishes. Any
 * other status shows the server message as a short toast. JSON errors and request failures are
 * only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补全个人信息页面昵称保存请求数据响应
 */
class NicknameSaveHandler extends JsonResponseCallback {

  final RegesterScucessActivity activity;

  NicknameSaveHandler(RegesterScucessActivity activity, Context context) {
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
        SharedPreferences.Editor editor = activity.prefs.edit();
        // The saved value is the nickname held by the activity when the reply arrives, not a value
        // read from the response.
        editor.putString("nickname", activity.nickname);
        editor.commit();
        activity.startActivity(new Intent(activity, MainFragmentActivity.class));
        activity.finish();
      } else {
        activity.showToast(header.getString("msg"), Toast.LENGTH_SHORT);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    Log.e("", body);
  }
}
