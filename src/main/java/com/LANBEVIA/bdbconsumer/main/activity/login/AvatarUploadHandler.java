/*
 * Handles the server reply to an avatar upload on the profile-completion screen. On status "0" it
 * takes the returned path as the activity's imageUrl, saves it under "imgurl" in the activity's
 * preferences and loads it into headerImage. Any other status is ignored without a message, and
 * failures are only logged.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补全个人信息页面上传图片响应
 */
class AvatarUploadHandler extends JsonResponseCallback {

  final RegesterScucessActivity activity;

  AvatarUploadHandler(RegesterScucessActivity activity, Context context) {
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
        // The field is set first so that the preference write and the image load below both use
        // the same path.
        activity.imageUrl = header.getString("path");
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("imgurl", activity.imageUrl);
        editor.commit();
        ImageLoader.getInstance().displayImage(activity.imageUrl, activity.headerImage);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onFailure(Throwable e, String body) {
    super.onFailure(e, body);
    Log.e("", String.valueOf(body));
  }
}
