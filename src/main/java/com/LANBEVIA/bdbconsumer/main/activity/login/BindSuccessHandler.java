/*
 * Handles the reply that comes after the other account has been bound. On status "0" it records
 * "bind_acount" as "1" and opens the main screen. It then asks the application to finish the login
 * activity by class name and finishes itself, so neither login screen stays behind the main
 * screen. Other statuses and JSON errors show the server message or the exception text. A network
 * failure shows the network hint and also closes the bind screen.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseApplication;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信成功后请求响应
 */
class BindSuccessHandler extends JsonResponseCallback {
  final BindBdbAcountActivity activity;
  BindSuccessHandler(BindBdbAcountActivity activity, Context context) {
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
        SharedPreferences.Editor editor = activity.prefs.edit();
        // commit writes synchronously, so the bound flag is stored before the main screen is
        // started.
        editor.putString("bind_acount", "1");
        editor.commit();
        activity.startActivity(new Intent(activity, MainFragmentActivity.class));
        BaseApplication.getInstance().finishActivity(LoginActivity.class.getName());
        activity.finish();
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
    activity.showMessageBar(activity.rootLayout, activity.getResources().getString(R.string.network_check));
    activity.progressDialog.dismiss();
    activity.finish();
  }
}
