/*
 * Shows review entries; each row gets a star rating, nickname, formatted creation time, comment
 * text, avatar and a nested grid of the review's images. The context is held through a
 * WeakReference and read back for the rating, for the image grid adapter and, through
 * CriticismImageClickListener, for the popup of a tapped image. Every bind builds a new
 * CriticismImageAdapter and click listener, so a recycled row always shows and acts on the current
 * review.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.CriticismBean;
import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

public class CriticismAdapter extends StarRatingAdapter {
    private List<CriticismBean> criticisms;
    /**
     * Package-visible so CriticismImageClickListener can reach the context. get() returns null
     * once the context has been collected.
     */
    WeakReference<Context> contextRef;

    public CriticismAdapter(Context context, List<CriticismBean> criticisms) {
        this.contextRef = new WeakReference(context);
        this.criticisms = criticisms;
        // Fills the inflater field inherited from StarRatingAdapter, which getView uses to create
        // rows.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.criticisms.size();
    }

    @Override
    public Object getItem(int position) {
        return this.criticisms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CriticismViewHolder holder;
        CriticismBean criticism = this.criticisms.get(position);

        if (convertView == null) {
            holder = new CriticismViewHolder(this);
            // Inflating against the parent with attachToRoot false keeps the row's layout params
            // and leaves attaching the row to the list.
            convertView = inflater.inflate(R.layout.item_criticism_img, parent, false);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_buyer_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment_text);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_collector_des);
            holder.imageGrid = (MyGridView) convertView.findViewById(R.id.grid_imgs);
            holder.starLayout = (LinearLayout) convertView.findViewById(R.id.layout_stars);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_buyer_head);
            convertView.setTag(holder);
        } else {
            holder = (CriticismViewHolder) convertView.getTag();
        }

        // The star count goes to showRating from the base adapter, which draws into the row's
        // layout_stars container.
        showRating(this.contextRef.get(), holder.starLayout, criticism.getStar());
        holder.nickname.setText("" + criticism.getNickname());
        holder.time.setText(TimeUtils.formatDate(Long.valueOf(criticism.getCreatetime())));
        holder.comment.setText("" + criticism.getComment());
        ImageLoader.getInstance().displayImage(criticism.getUserimgurl(), holder.avatar, exactlyOptions);
        // A fresh image adapter replaces whatever a recycled grid showed. The listener is also
        // replaced, so taps resolve against this row's review.
        CriticismImageAdapter criticismImageAdapter = new CriticismImageAdapter(contextRef.get(), criticism.getImgurls());
        holder.imageGrid.setAdapter(criticismImageAdapter);
        holder.imageGrid.setOnItemClickListener(new CriticismImageClickListener(this, criticism));
        return convertView;
    }

}
