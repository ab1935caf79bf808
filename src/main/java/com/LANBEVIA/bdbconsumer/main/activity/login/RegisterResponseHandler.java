/*
 * Handles the registration reply. On status "0" it parses "data" into the activity's userInfo,
 * copies the profile fields into the preferences and shows a success dialog. It then opens the
 * authorization screen with from = "0", finishes the login activity by class name and finishes
 * itself. Any other status, or a JSON error, shows the server message or the exception text in
 * errorTip for 4 seconds. A failure with a non-blank body shows that body for 3 seconds; a blank
 * body only dismisses the progress dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.common.BaseApplication;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册请求数据响应
 */
class RegisterResponseHandler extends JsonResponseCallback {
  final RegesterActivity activity;

  RegisterResponseHandler(RegesterActivity activity, Context context) {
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

        JSONObject data = new JSONObject(header.getString("data"));
        // userInfo must already be non-null, because its runtime class is the target type Gson
        // uses.
        activity.userInfo = gson.fromJson(data.toString(), activity.userInfo.getClass());

        // 记录用户信息
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("imgurl", activity.userInfo.getImgurl());
        editor.putString("token", activity.userInfo.getToken());
        editor.putString("bind_acount", activity.userInfo.getBindacount());
        editor.putString("codeurl", activity.userInfo.getCodeurl());
        editor.putString("nickname", activity.userInfo.getNickname());
        // Unlike the bind flow, the complete field is not stored here.
        editor.putString("telnumber", activity.userInfo.getMobile());
        editor.putString("id", activity.userInfo.getCid());

        // When agreed is true, the stored username is cleared to an empty string; otherwise the
        // registered username is kept.
        if(!activity.agreed)
          editor.putString("username", activity.userInfo.getUsername());
        else
          editor.putString("username", "");
        editor.commit();

        DialogFactory.createMessageDialog(activity, "注册成功");
        Intent it = new Intent(activity, OtherAuthorizeActivity.class);
        // The "from" extra is read by the authorization activity, which decides what "0" means
        // there.
        it.putExtra("from", "0");
        activity.startActivity(it);
        BaseApplication.getInstance().finishActivity(LoginActivity.class.getName());
        activity.finish();
      } else {
        activity.errorTip.setText(header.getString("msg"));
        activity.errorTip.setVisibility(View.VISIBLE);
        activity.hideViewDelayed(activity.errorTip, 4000L);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      activity.errorTip.setText(e.toString());
      activity.errorTip.setVisibility(View.VISIBLE);
      activity.hideViewDelayed(activity.errorTip, 4000L);
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    activity.progressDialog.dismiss();
    if (!activity.isBlank(body)) {
      Log.e("", body);
      activity.errorTip.setText(body);
      activity.errorTip.setVisibility(View.VISIBLE);
      activity.hideViewDelayed(activity.errorTip, 3000L);
    }
  }
}
