/*
 * Opens a chat for a tapped conversation. It passes the partner's username along with the
 * message's nickname and image URL.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.main.activity.friend.ChatActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	final MessageFragment fragment;

	MessageItemClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		MessageBean message = fragment.messages.get(position);
		// The partner is the side that is not the current user: the receiver if the user sent the
		// message, otherwise the sender. The choice is also kept in lastQuery.
		if (fragment.userId.equals(message.getSendUser()))
			fragment.lastQuery = message.getReceiveUser();
		else
			fragment.lastQuery = message.getSendUser();
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		intent.putExtra("username", fragment.lastQuery);
		intent.putExtra("nickname", message.getNickname());
		intent.putExtra("imgurl", message.getImgurl());
		fragment.startActivity(intent);
	}
}
