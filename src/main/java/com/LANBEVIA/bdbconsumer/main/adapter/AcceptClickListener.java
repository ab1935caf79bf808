/*
 * Handles the accept button of one friend-request row by showing an "accept" toast and then asking
 * the adapter's NewFriendActivity to add the friend by that row's msgid.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

import com.LANBEVIA.bdbconsumer.base.entity.FriendBean;
import com.LANBEVIA.bdbconsumer.base.until.ToastUtil;

class AcceptClickListener implements View.OnClickListener {
    final FriendRequestAdapter owner;
    final FriendBean bean;

    AcceptClickListener(FriendRequestAdapter friendrequestadapter, FriendBean friendbean) {
        owner = friendrequestadapter;
        bean = friendbean;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showToast(owner.activity,"接受");
        owner.activity.addFriend(bean.getMsgid());
    }

}
