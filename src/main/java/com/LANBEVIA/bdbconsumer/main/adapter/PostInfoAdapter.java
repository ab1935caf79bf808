/*
 * Renders a timeline of post updates, one row per PostInfoBean with its description and formatted
 * update time. Rows follow the list order as given. Position 0 is drawn as the current entry, with
 * a highlighted status icon, red text and its dot hidden. Every later row uses a gray icon, gray
 * text and a visible dot. Rows reuse list_item_postinfo through a PostInfoHolder kept in the view
 * tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.PostInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

import java.util.List;

public class PostInfoAdapter extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {

    private Context context ;
    private List<PostInfoBean> posts ;

    public PostInfoAdapter(Context context , List<PostInfoBean> list){
        this.context = context ;
        posts= list ;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int i) {
        return posts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PostInfoHolder holder ;
        PostInfoBean post = posts.get(i) ;
        if(convertView ==null){
            holder = new PostInfoHolder(this) ;
            convertView = inflater.inflate(R.layout.list_item_postinfo,viewGroup,false) ;
            holder.descriptText = (TextView) convertView.findViewById(R.id.order_header_title_reason) ;
            holder.timeText= (TextView) convertView.findViewById(R.id.postinfo_time_tv) ;
            holder.dotIcon = (ImageView) convertView.findViewById(R.id.postinfo_dot_icon) ;
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.postinfo_status_iocn) ;
            convertView.setTag(holder);
        }else {
            holder = (PostInfoHolder) convertView.getTag() ;
        }

        // Both branches set the dot, the icon and the text color, so a recycled row that moves to
        // or from position 0 always gets the right styling.
        if(i==0){
            holder.dotIcon.setVisibility(View.INVISIBLE);
            holder.statusIcon.setImageResource(R.drawable.point_highlight_icon);
            holder.descriptText.setTextColor(context.getResources().getColor(R.color.red_fff13d48));
        }else {
            holder.dotIcon.setVisibility(View.VISIBLE);
            holder.descriptText.setTextColor(context.getResources().getColor(R.color.gray_b0b0b2));
            holder.statusIcon.setImageResource(R.drawable.point_gray);
        }
        holder.descriptText.setText(post.getDescript());
        // getUpdatetime goes through Long.valueOf before formatting. A value that does not parse
        // as a long throws NumberFormatException here, and nothing in this method catches it.
        holder.timeText.setText(TimeUtils.formatDateTime(Long.valueOf(post.getUpdatetime())));

        return convertView;
    }
}
