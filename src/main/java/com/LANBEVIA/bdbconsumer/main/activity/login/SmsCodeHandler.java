/*
 * Reports problems with the SMS code request on the new-password screen. A reply with status "0"
 * needs no action, and any other status shows the server message in the error tip layout. A JSON
 * error is only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面获取验证码后请求数据响应
 */
class SmsCodeHandler extends JsonResponseCallback {
  final SetNewPwdActivity activity;
  SmsCodeHandler(SetNewPwdActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject header) {
    super.onSuccess(header);
    Log.e("", header.toString());
    try {
      String status = header.getString("status");
      // The countdown was already started before the request was sent, so a success needs no work
      // here.
      if (!"0".equals(status)) {
        activity.showMessageBar(activity.errorTipLayout, header.getString("msg"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    // Falls back to the throwable when no body is delivered.
    activity.showMessageBar(activity.errorTipLayout, body != null ? body : String.valueOf(e));
  }
}
