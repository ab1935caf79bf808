/*
 * Holds one friend-request row's views, found once when FriendRequestAdapter inflates the row and
 * read back from the view tag on recycling.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;

class FriendViewHolder {
    CircleImageView avatar;
    TextView name;
    TextView content;
    TextView time;
    TextView refuseButton;
    TextView acceptButton;
    TextView statusText;
    LinearLayout actionLayout;
    final FriendRequestAdapter owner;

    FriendViewHolder(FriendRequestAdapter friendrequestadapter) {
        owner = friendrequestadapter;
    }

}
