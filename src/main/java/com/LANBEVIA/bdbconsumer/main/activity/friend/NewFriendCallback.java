/*
 * Handles the reply to confirming a friend request. On status "0" it reloads the new-friend list
 * through the activity. Other statuses and failures are passed only to the base callback.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class NewFriendCallback extends JsonResponseCallback {
	final NewFriendActivity activity;

	NewFriendCallback(NewFriendActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("",response.toString());
		Gson gson = new Gson();
		
		try {
			if("0".equals(response.getString("status"))){//成功
				//确认添加用户的回调.
				activity.loadNewFriends();
			}
		} catch (JSONException e) {
			// If the status field is missing, the error is only printed and the list is not
			// reloaded.
			e.printStackTrace();
		}
	}

	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
	}
	
}
