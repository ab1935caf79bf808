/*
 * Reads the pending friend requests from the data field and shows how many there are in the title.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class NewFriendCountCallback extends JsonResponseCallback {
	final RelationShipActivity activity;

	NewFriendCountCallback(RelationShipActivity activity,Context context) {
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
				// The target type comes from the current messages object, so messages must be
				// non-null. The parsed list replaces it.
				activity.messages = gson.fromJson(response.getString("data"), activity.messages.getClass());
				// For example, three requests give the title 新朋友(3).
				activity.titleView.setText("新朋友("+activity.messages.size()+")");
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
