/*
 * Holds the five views of one message row, reused through the view tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class MessageViewHolder {
    SimpleDraweeView avatar;
    TextView title;
    TextView content;
    TextView time;
    TextView badge;

}
