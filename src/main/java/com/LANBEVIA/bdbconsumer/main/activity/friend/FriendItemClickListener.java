/*
 * Opens ChatActivity when a friend row is tapped. The tapped FriendListBean's text, id and icon
 * are passed as the nickname, username and header extras.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.FriendListBean;

class FriendItemClickListener implements AdapterView.OnItemClickListener {

	final RelationShipActivity activity;

	FriendItemClickListener(RelationShipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ChatActivity.class);
		// The position is looked up in sortAdapter, so the adapter must hold FriendListBean items
		// in the order shown on screen.
		intent.putExtra("nickname", ((FriendListBean) activity.sortAdapter.getItem(position)).getText());
		intent.putExtra("username", ((FriendListBean) activity.sortAdapter.getItem(position)).getId());
		intent.putExtra("header", ((FriendListBean) activity.sortAdapter.getItem(position)).getIconCls());
		activity.startActivity(intent);	
	}

	
}
