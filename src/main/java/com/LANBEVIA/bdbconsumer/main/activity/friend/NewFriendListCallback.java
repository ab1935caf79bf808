/*
 * Loads the pending friend requests. On status "0" it parses the data field into the activity's
 * friendBean and shows the requests in a new FriendRequestAdapter. Any other status is ignored
 * here.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.main.adapter.FriendRequestAdapter;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class NewFriendListCallback extends JsonResponseCallback {
	final NewFriendActivity activity;

	NewFriendListCallback(NewFriendActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		Log.e("",response.toString());
		Gson gson = new Gson();
		try {
			if("0".equals(response.getString("status"))){
				// The target type comes from the existing friendBean, so friendBean must be
				// non-null.
				activity.friendBean = gson.fromJson(response.getString("data"), activity.friendBean.getClass());
				// A new adapter is built on every successful reply, which replaces whatever list
				// was shown before.
				activity.adapter = new FriendRequestAdapter(activity,activity.friendBean);
				activity.friendListView.setAdapter(activity.adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onFailure(Throwable e, String errorResponse) {
		super.onFailure(e, errorResponse);
	}
	
}
