/*
 * Handles the reply to queryRegister, the last step of WeChat login. On status "0" it parses the
 * data field into a UserInfoBean with Gson, writes the user's fields into the activity's
 * preferences and opens MainFragmentActivity. Other statuses and JSON errors show a toast, and a
 * network failure shows a resource string. The entry activity is finished in every case.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterQueryCallback extends JsonResponseCallback {

	final WXEntryActivity activity;

	RegisterQueryCallback(WXEntryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Gson gson = new Gson();
		try {
			if ("0".equals(response.getString("status"))) {
				UserInfoBean userInfo = new UserInfoBean();
				// For a nested object, getString returns its JSON text, so reparsing works whether
				// the server sends data as an object or as a JSON-encoded string.
				JSONObject data = new JSONObject(response
						.getString("data"));
				// 换成业务对象
				userInfo = gson.fromJson(data.toString(), userInfo.getClass());
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("imgurl", userInfo.getImgurl());
				editor.putString("token", userInfo.getToken());
				editor.putString("bind_acount", userInfo.getBindflag());
				editor.putString("nickname", userInfo.getNickname());
				// The key names differ from the bean: telnumber holds getMobile and id holds
				// getCid, so any code reading these preferences must use the key names.
				editor.putString("telnumber", userInfo.getMobile());
				editor.putString("username", userInfo.getUsername());
				editor.putString("id", userInfo.getCid());
				editor.commit();
				Intent intent = new Intent(activity,
						MainFragmentActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.showToast(response.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast(e.toString());
		} finally {
			activity.finish();
		}
	}

	@Override
	protected void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.showToast(activity.getResources()
				.getString(2131624213));
		activity.finish();
	}

}
