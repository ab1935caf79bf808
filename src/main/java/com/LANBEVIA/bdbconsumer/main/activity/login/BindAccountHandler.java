/*
 * Handles the reply to the account-binding login on the bind screen, and dismisses the progress
 * dialog first on both success and failure. On status "0" the "data" value is mapped by Gson into
 * the activity's userInfo, and each profile field is written to the shared preferences. It then
 * either reports that an account is already bound or moves on to the activity's bindAccount step.
 * Other statuses, JSON errors and request failures show a message bar on the root layout.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信账号登陆请求响应
 */
class BindAccountHandler extends JsonResponseCallback {
  final BindBdbAcountActivity activity;
  BindAccountHandler(BindBdbAcountActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject header) {
    super.onSuccess(header);
    Gson gson = new Gson();
    activity.progressDialog.dismiss();
    try {
      String status = header.getString("status");
      if ("0".equals(status)) {
        // The data value is read as text and parsed into its own JSONObject before Gson maps it.
        JSONObject data = new JSONObject(header.getString("data"));
        // userInfo must already be non-null, because its runtime class is the type Gson builds;
        // the parsed object then replaces it.
        activity.userInfo = gson.fromJson(data.toString(), activity.userInfo.getClass());

        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("imgurl", activity.userInfo.getImgurl());
        editor.putString("token", activity.userInfo.getToken());
        editor.putString("bind_acount", activity.userInfo.getBindacount());
        editor.putString("codeurl", activity.userInfo.getCodeurl());
        editor.putString("nickname", activity.userInfo.getNickname());
        editor.putString("complete", activity.userInfo.getComplete());
        editor.putString("telnumber", activity.userInfo.getMobile());
        editor.putString("id", activity.userInfo.getCid());
        editor.putString("username", activity.userInfo.getUsername());
        editor.commit();

        // Binding goes ahead whenever the bindacount flag is not exactly "1", and that includes a
        // null flag.
        if ("1".equals(activity.userInfo.getBindacount()))//已绑定过
          activity.showMessageBar(activity.rootLayout, "已有绑定微信账号");
        else
          activity.bindAccount();

      } else {
          activity.showMessageBar(activity.rootLayout, header.getString("msg"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
        activity.showMessageBar(activity.rootLayout, e.toString());
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    activity.progressDialog.dismiss();
      activity.showMessageBar(activity.rootLayout, e.toString());
    if (!activity.isBlank(body))
      Log.e("", body);
  }
}
