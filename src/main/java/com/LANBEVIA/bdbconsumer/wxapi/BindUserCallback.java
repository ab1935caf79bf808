/*
 * Handles the server's reply to the bind request that WXEntryActivity.bindUser sends. On status
 * "0" it stores bind_acount as "1" in the activity's preferences and asks the application object
 * to finish OtherAuthorizeActivity. Any other status shows the reply's msg. Every outcome,
 * including a JSON error or a network failure, ends by finishing the WeChat entry activity.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.common.BaseApplication;
import com.LANBEVIA.bdbconsumer.main.activity.login.OtherAuthorizeActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class BindUserCallback extends JsonResponseCallback {

	final WXEntryActivity activity;
	BindUserCallback(WXEntryActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("", response.toString());
		Gson gson = new Gson();
		try {
			if ("0".equals(response.getString("status"))) {
				// Uses the prefs field that WXEntryActivity assigns in onCreate, so this callback
				// relies on onCreate having already run.
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("bind_acount", "1");
				editor.commit();
				BaseApplication.getInstance().finishActivity(
						OtherAuthorizeActivity.class.getName());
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
