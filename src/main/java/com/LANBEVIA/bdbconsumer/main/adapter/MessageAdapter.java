/*
 * Shows messages in one of two layouts, chosen by the Context's type. Inside PostHelperActivity
 * each row shows an image, a title, the content and the formatted creation time. Anywhere else a
 * row shows the sender's avatar with a default picture, the nickname, a text or image hint, and an
 * unread-count badge. Rows are recycled through a MessageViewHolder in the view tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.main.activity.post.PostHelperActivity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MessageAdapter extends StarRatingAdapter {

    private List<MessageBean> messages;
    private Context context;
    private boolean isCompact;

    /**
     * isCompact stays false with this constructor.
     */
    public MessageAdapter(Context context, List<MessageBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    public MessageAdapter(Context context, List<MessageBean> messages, boolean isCompact) {
        this.messages = messages;
        this.isCompact = isCompact;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageBean bean = messages.get(position);
        MessageViewHolder holder;

        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message, parent, false);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_user);
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.badge = (TextView) convertView.findViewById(R.id.tv_badge);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
            holder.badge.setVisibility(View.GONE);
        }

        // The mode comes from the Context given at construction, so every row of one adapter takes
        // the same branch.
        if (context instanceof PostHelperActivity) {
            if (isCompact) {
                holder.avatar.setImageURI(bean.getImgurl());
            } else {
                holder.avatar.setImageURI(bean.getImgurl());
            }
            // createtime must parse as a long, or Long.valueOf throws NumberFormatException.
            holder.time.setText(TimeUtils.formatDateTime(Long.valueOf(bean.getCreatetime())));
            // Concatenating with "" turns the value into a String, so a null title would show as
            // the text "null".
            holder.title.setText("" + bean.getTitle());
            holder.content.setText("" + bean.getContent());
        } else {
            if (bean.getNewcount() > 0) {
                String count = "" + bean.getNewcount();
                // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7"; a count of zero
                // or less hides the badge.
                if (bean.getNewcount() > 99) {
                    count = "99+";
                }
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText("" + count);
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            GenericDraweeHierarchy hierarchy = holder.avatar.getHierarchy();
            // The failure and placeholder images are set on every bind, so a recycled avatar falls
            // back to the default user picture while loading or on error.
            hierarchy.setFailureImage(R.drawable.ic_user_default);
            hierarchy.setPlaceholderImage(R.drawable.ic_user_default);

            holder.avatar.setImageURI(bean.getImgurl());

            holder.title.setText("" + bean.getNickname());
            // isImage "1" marks a picture message, which is shown as the word "image" instead of
            // its content.
            if ("1".equals(bean.getIsImage())) {
                holder.content.setText("图片");
            } else {
                holder.content.setText("" + bean.getContent());
            }
        }
        return convertView;
    }

}
