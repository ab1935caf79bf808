package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.main.activity.friend.RefuseAddActivity;

/**
 * Opens RefuseAddActivity from the adapter's activity. It does not pass the request being refused.
 */
class RefuseClickListener implements View.OnClickListener {
    final FriendRequestAdapter owner;

    RefuseClickListener(FriendRequestAdapter friendrequestadapter) {
        owner = friendrequestadapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, RefuseAddActivity.class);
        owner.activity.startActivity(intent);

    }

}
