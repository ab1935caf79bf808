/*
 * Reacts to the refuse button of one friend-request row; accepting calls the activity directly,
 * but refusing leaves the outcome to the screen it starts.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.FriendBean;
import com.LANBEVIA.bdbconsumer.main.activity.friend.RefuseAddActivity;

/**
 * Opens RefuseAddActivity from the adapter's activity with the msgid of the request being refused.
 */
class RefuseClickListener implements View.OnClickListener {
    final FriendRequestAdapter owner;
    final FriendBean bean;

    RefuseClickListener(FriendRequestAdapter friendrequestadapter, FriendBean friendbean) {
        owner = friendrequestadapter;
        bean = friendbean;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, RefuseAddActivity.class);
        // The extra is keyed "msgid", so whatever reads the request id from this intent must use
        // that same key.
        intent.putExtra("msgid", bean.getMsgid());
        owner.activity.startActivity(intent);

    }

}
