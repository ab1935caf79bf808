/*
 * Response handler for refusing a friend request. After the base class has handled the reply, it
 * closes RefuseAddActivity when the status is "0"; otherwise the screen stays open.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to refusing a friend request; a status of "0" closes the screen, so the
 * new-friend list reloads as it comes back.
 */
class RefuseAddCallback extends JsonResponseCallback {
	final RefuseAddActivity activity;

	RefuseAddCallback(RefuseAddActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		try {
			if ("0".equals(response.getString("status"))) {
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
