/*
 * Handles the pre-registration check reply and records the outcome in the activity's verified
 * flag. Status "0" sets the flag to true. Any other status, or a network failure, sets it to false
 * and shows the server message or the network hint in errorTip, which is hidden again after 3
 * seconds. The progress dialog is dismissed on both paths.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册校验请求响应
 */
class RegisterCheckHandler extends JsonResponseCallback {
  final RegesterActivity activity;
  RegisterCheckHandler(RegesterActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject header) {
    super.onSuccess(header);
    Log.e("", header.toString());
    activity.progressDialog.dismiss();
    try {
      String status = header.getString("status");
      if ("0".equals(status)) {
          activity.verified = true;
      } else {
        activity.verified = false;
        activity.errorTip.setText("" + header.getString("msg"));
        activity.errorTip.setVisibility(View.VISIBLE);
        activity.hideViewDelayed(activity.errorTip, 3000L);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      activity.errorTip.setText(e.toString());
      activity.errorTip.setVisibility(View.VISIBLE);
      activity.hideViewDelayed(activity.errorTip, 3000L);
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    activity.progressDialog.dismiss();
    activity.verified = false;
    activity.errorTip.setText(activity.getResources().getString(R.string.network_check));
    activity.errorTip.setVisibility(View.VISIBLE);
    activity.hideViewDelayed(activity.errorTip, 3000);
  }
}
