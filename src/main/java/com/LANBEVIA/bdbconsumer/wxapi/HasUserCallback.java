/*
 * Handles the reply to checkHasUser and picks the next login step from two flags: the server's
 * isbind and the activity's isBind, which is read from preferences. With isbind "0", an isBind of
 * "-1" leads to bindUser, and any other value opens BindBdbAcountActivity. With isbind "1", an
 * isBind of "-1" shows a toast and closes, and otherwise queryRegister runs. A non-"0" status, a
 * JSON error or a network failure shows a toast and finishes.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.activity.login.BindBdbAcountActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class HasUserCallback extends JsonResponseCallback {

	final WXEntryActivity activity;

	HasUserCallback(WXEntryActivity activity, Context context) {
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
				String isbind = response.getString("isbind");
				if ("0".equals(isbind)) {
					if ("-1".equals(activity.isBind)) {
						activity.bindUser();
					} else {
						Intent intent = new Intent(activity,
								BindBdbAcountActivity.class);
						activity.startActivity(intent);
						activity.finish();
					}
				} else if ("1".equals(isbind)) {
					if ("-1".equals(activity.isBind)) {
						activity.showToast("已有绑定的平台账号");
						activity.finish();
					} else {
						activity.queryRegister();
					}
				}
			} else {
				activity.showToast(response.getString("msg"));
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast(e.toString());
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
