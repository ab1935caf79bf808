/*
 * Lists incoming friend requests from friendBean's result list, showing each sender's avatar,
 * name, message and time. Accept and refuse buttons appear while a request is pending, and a
 * status label appears once it is handled. Each bind attaches an AcceptClickListener and a
 * RefuseClickListener that carry the row's bean. Both reach back through the package-visible
 * activity field, either to call addFriend or to start the refusal screen. Rows are recycled
 * through a FriendViewHolder stored in the view tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.entity.FriendBean;
import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.main.activity.friend.NewFriendActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FriendRequestAdapter extends StarRatingAdapter {

    /**
     * Package-visible so the click listeners in this package can call into the activity.
     */
    NewFriendActivity activity;
    private FriendBean friendBean;

    public FriendRequestAdapter(NewFriendActivity activity, FriendBean friendBean) {
        this.activity = activity;
        this.friendBean = friendBean;
        // Sets the inflater inherited from StarRatingAdapter, which getView uses to build rows.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return friendBean.getResult().size();
    }

    @Override
    public Object getItem(int i) {
        return friendBean.getResult().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FriendViewHolder holder;
        if (view == null) {
            holder = new FriendViewHolder(this);
            view = inflater.inflate(R.layout.item_friend_request, viewGroup, false);
            // Each row is sized from the screen at 95% of its width and 20% of its height; a
            // 1080×1920 screen gives 1026×384 pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams((int) (ScreenUtil.getScreenWidth(activity) * 0.95), (int) (ScreenUtil.getScreenHeight(activity) * 0.2));
            holder.avatar = (CircleImageView) view.findViewById(R.id.civ_content);
            holder.name = (TextView) view.findViewById(R.id.tv_friend_name);
            holder.content = (TextView) view.findViewById(R.id.tv_friend_content);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.refuseButton = (TextView) view.findViewById(R.id.tv_refuse);
            holder.acceptButton = (TextView) view.findViewById(R.id.tv_accept);
            holder.statusText = (TextView) view.findViewById(R.id.tv_accept_status);
            holder.actionLayout = (LinearLayout) view.findViewById(R.id.ll_action);
            view.setTag(holder);
            view.setLayoutParams(params);
        } else {
            holder = (FriendViewHolder) view.getTag();
        }
        FriendBean bean = friendBean.getResult().get(position);
        //显示图片
        ImageLoader.getInstance().displayImage(bean.getIcon(), holder.avatar, AppConfig.avatarOptions);
        holder.name.setText(bean.getUsername());
        holder.content.setText(bean.getContent());
        // getTime must be a numeric string, or Long.valueOf throws NumberFormatException.
        holder.time.setText(TimeUtils.formatDate(Long.valueOf(bean.getTime())));

        // isHandle "0" means pending with the buttons shown, "1" accepted and "2" refused. Any
        // other value sets neither view, so a recycled row keeps the previous row's visibility.
        if ("0".equals(bean.getIsHandle())) {
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.GONE);
        }

        if ("1".equals(bean.getIsHandle())) {
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("已接受");
            holder.statusText.setClickable(false);
        }

        if ("2".equals(bean.getIsHandle())) {
            holder.actionLayout.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("已拒绝");
            holder.statusText.setClickable(false);
        }

        // New listeners are made on each bind so each action holds this row's bean.
        holder.refuseButton.setOnClickListener(new RefuseClickListener(this, bean));


        holder.acceptButton.setOnClickListener(new AcceptClickListener(this, bean));

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

}
