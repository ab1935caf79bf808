/*
 * Shows a chat conversation in which messages not sent by the current user appear on the left with
 * the other party's avatar, and the user's own messages appear on the right with the avatar read
 * from preferences. Each message is either an image URL loaded with Universal Image Loader or text
 * rendered with emoji. `getView` caches views in an `ImageItemHolder`, attaches measure listeners
 * once per inflated row, and rebinds image click listeners with the current position. Clicking an
 * image calls `showImagePreview`, which anchors a full-screen popup to `timeView`, the time view
 * of the most recently bound row. Because of this, a preview needs at least one row to have been
 * bound first.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.MyImageView;
import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

@SuppressLint({"SdCardPath", "InflateParams"})
public class ChatMessageAdapter extends StarRatingAdapter {
    // Public and static, so a change affects every instance; it is subtracted from both screen
    // dimensions to limit the preview size.
    public static int screenMargin = 50;
    boolean isReceived;
    private Context context;
    private LayoutInflater messageInflater;
    /**
     * 要显示在左侧的头像
     */
    private String otherAvatarUrl;
    /**
     * 要显示在右侧的头像
     */
    private String selfAvatarUrl;
    /**
     * 当前用户
     */
    private String currentUser;
    /**
     * 预览大图时弹窗的定位视图
     */
    private TextView timeView;

    // Written by both the left and right measure listeners, so it holds the size of whichever
    // photo was measured last.
    Point measureSize = new Point(0, 0);
    /**
     * 聊天消息
     */
    private List<MessageBean> messages;


    public ChatMessageAdapter(Context context, List<MessageBean> messages, String selfUserName, String otherAvatarUrl) {
        // Uses the inherited preferences field; the self avatar defaults to an empty string when
        // "imgurl" is missing.
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        this.selfAvatarUrl = preferences.getString("imgurl", "");
        this.otherAvatarUrl = otherAvatarUrl;
        this.messages = messages;
        this.messageInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.context = context;
        this.currentUser = selfUserName;
    }

    // Inflates the zoom layout into a popup that fills the window, then loads the message's
    // content as an image URL into it; tapping the image closes the popup.
    final void showImagePreview(int position) {
        View previewView = this.messageInflater.inflate(R.layout.activity_zoom_image, (ViewGroup) null);
        // Opaque black in ARGB, i.e. 0xFF000000.
        previewView.setBackgroundColor(-16777216);
        PopupWindow popupWindow = new PopupWindow(previewView, -1, -1);
        // Focusable so the popup receives input and the back key before the list underneath does.
        popupWindow.setFocusable(true);
        // Gravity 16 is `CENTER_VERTICAL`; `timeView` only supplies the window to attach to, so it
        // must already be set by `getView`.
        popupWindow.showAtLocation(this.timeView, 16, 0, 0);
        ImageView previewImage = (ImageView) previewView.findViewById(R.id.pre_Image);
        // For example, a 1080 × 1920 screen with a margin of 50 limits the image to 1030 × 1870.
        int maxWidth = ScreenUtil.getScreenWidth(this.context) - screenMargin;
        previewImage.setMaxHeight(ScreenUtil.getScreenHeight(this.context) - screenMargin);
        previewImage.setMaxWidth(maxWidth);
        ImageLoader.getInstance().displayImage(this.messages.get(position).getContent(), previewImage);
        previewImage.setOnClickListener(new DismissClickListener(this, popupWindow));
    }

    public MessageBean getMessage(int pos) {
        return messages.get(pos);
    }

    public int getCount() {
        return this.messages.size();
    }

    public Object getItem(int pos) {
        return this.getMessage(pos);
    }

    public long getItemId(int pos) {
        return (long) (pos);
    }


    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBean message = this.messages.get(position);
        ImageItemHolder holder;
        isReceived = message.isRecever();
        String isImage = message.getIsImage();
        if (null == convertView) {
            holder = new ImageItemHolder();
            convertView = this.messageInflater.inflate(R.layout.listview_chat, parent, false);
            holder.firstLayout = (RelativeLayout) convertView.findViewById(R.id.ll_chat_message_left);
            holder.secondLayout = (RelativeLayout) convertView.findViewById(R.id.ll_chat_message_right);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_chat_item_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_chat_message_left);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_chat_message_right);
            holder.subText = (TextView) convertView.findViewById(R.id.tv_chat_message_right_content);
            holder.firstDraweeImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_chat_message_left_avatar);
            holder.secondDraweeImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_chat_message_right_avatar);
            // `secondImage` is the left, received photo and `firstImage` the right, sent photo,
            // which is the opposite of the text fields' order.
            holder.secondImage = (MyImageView) convertView.findViewById(R.id.iv_chat_photo);
            holder.firstImage = (MyImageView) convertView.findViewById(R.id.iv_chat_photo_right);

            // The measure listeners are attached once per inflated row and kept across recycling,
            // since they capture only the adapter.
            OnMeasureListener leftMeasureListener = new ChatLeftMeasureListener(this);
            holder.secondImage.setOnMeasureListener(leftMeasureListener);

            OnMeasureListener rightMeasureListener = new ChatRightMeasureListener(this);
            holder.firstImage.setOnMeasureListener(rightMeasureListener);
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }

        // The time is turned into a string and parsed with `Long.valueOf`; an empty string shows
        // the unknown-time text, and any other non-numeric string makes `Long.valueOf` throw.
        String time = message.getTime().toString();
        holder.firstDraweeImage.setImageURI(this.otherAvatarUrl);
        holder.secondDraweeImage.setImageURI(this.selfAvatarUrl);
        if (this.isNullOrEmpty(time)) {
            holder.countText.setText("未知时间");
        } else {
            holder.countText.setText(TimeUtils.formatTime(Long.valueOf(time)));
        }

        this.timeView = holder.countText;
        // Any sender other than the current user, including a null sender, is drawn on the left; a
        // null current user makes this call throw.
        if (!this.currentUser.equals(message.getSendUser())) {
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.secondLayout.setVisibility(View.GONE);
            holder.titleText.setText(message.getSendUser());
            // An `isImage` of "1" means the content is an image URL; any other value, including
            // null, is treated as text.
            if ("1".equals(isImage)) {
                holder.priceText.setVisibility(View.GONE);
                holder.secondImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(message.getContent(), holder.secondImage);
            } else {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.secondImage.setVisibility(View.GONE);

                try {
                    EmojiUtils.setEmojiText(holder.priceText, message.getContent(), this.context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.firstLayout.setVisibility(View.GONE);
            holder.secondLayout.setVisibility(View.VISIBLE);
            if ("1".equals(isImage)) {
                holder.subText.setVisibility(View.GONE);
                holder.firstImage.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(message.getContent(), holder.firstImage);
            } else {
                holder.subText.setVisibility(View.VISIBLE);
                holder.firstImage.setVisibility(View.GONE);

                try {
                    EmojiUtils.setEmojiText(holder.subText, message.getContent(), this.context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Both listeners are replaced on every bind so that a recycled row previews the message at
        // its current position.
        holder.secondImage.setOnClickListener(new ChatLeftImageClickListener(this, position));
        holder.firstImage.setOnClickListener(new ChatRightImageClickListener(this, position));
        return convertView;
    }
}
