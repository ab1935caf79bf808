/*
 * Handles the reply that reports whether the user's other account is bound, for the bind-status
 * screen. The isBound flag and the status text are always set together. They are set to bound only
 * when status is "0" and the parsed data has a wxacount entry with a non-blank bindid. A server
 * error status or a JSON error gives the unbound text plus a message bar. The progress dialog is
 * closed in a finally block on success and directly on failure.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取微信账号绑定信息请求处理
 */
class BindStatusHandler extends JsonResponseCallback {
  final BindOtherActivity activity;
  BindStatusHandler(BindOtherActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onSuccess(JSONObject header) {
    super.onSuccess(header);
    Log.e("", header.toString());
    Gson gson = new Gson();
    try {
      String status = header.getString("status");
      if ("0".equals(status)) {
        // getJSONObject requires data to be a nested object; a string or missing value throws
        // JSONException and ends in the unbound branch below.
        activity.basicInfo = gson.fromJson(header.getJSONObject("data").toString(), activity.basicInfo.getClass());
        if (activity.basicInfo != null) {
          if ((activity.basicInfo.getWxacount() == null) || activity.isBlank(activity.basicInfo.getWxacount().getBindid())) {
            activity.isBound = false;
            activity.statusText.setText("未绑定");
          } else {
            activity.isBound = true;
            activity.statusText.setText("已绑定（解除绑定）");
          }
        }
      } else {
        activity.isBound = false;
        activity.statusText.setText("未绑定");
          activity.showMessageBar(activity.rootLayout, header.getString("msg"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      activity.isBound = false;
      activity.statusText.setText("未绑定");
      activity.showMessageBar(activity.rootLayout, e.toString());
    } finally {
        activity.progressDialog.dismiss();
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    // Log.e throws on a null message, so the body goes through String.valueOf first.
    Log.e("", String.valueOf(body));
    activity.progressDialog.dismiss();
      activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.network_check));
  }
}
