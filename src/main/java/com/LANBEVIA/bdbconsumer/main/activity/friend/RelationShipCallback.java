/*
 * Handles the friend-list reply. On status "0" it parses the whole response into friendListBean
 * and collects each friend's display text into friendNames and friendMap. It then builds sort
 * models from the names and sets a new SortAdapter on the list view. LetterChangedListener and
 * FriendItemClickListener later read the same sortAdapter.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SortAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class RelationShipCallback extends JsonResponseCallback {
	final RelationShipActivity activity;

	RelationShipCallback(RelationShipActivity activity,Context context) {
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
				// The target type comes from the current friendListBean, so that field must be
				// non-null before the reply arrives.
				activity.friendListBean = gson.fromJson(response.toString(), activity.friendListBean.getClass());
				// A fresh name list is built on each reply. friendMap is reused, so its existing
				// entries stay.
				activity.friendNames = new ArrayList<String>();
				for (int i = 0; i < activity.friendListBean.getData().size(); i++) {
					activity.friendNames.add(activity.friendListBean.getData().get(i).getText());
					// Friends with the same text overwrite one another in friendMap, and the last
					// one wins.
					activity.friendMap.put(activity.friendListBean.getData().get(i).getText(), activity.friendListBean.getData().get(i));
				}
				// 构造SorModel对象集合
				activity.sortModels = activity.buildSortModels(activity.friendNames);
				// The adapter is built from the sorted models, so rows appear in the order that
				// sortFriends returns.
				activity.sortAdapter = new SortAdapter(activity, activity.sortFriends(activity.sortModels));
				activity.listView.setAdapter(activity.sortAdapter);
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
