/*
 * Lists purchase-track entries in buy_item rows showing the nickname, the IP in parentheses, a
 * participation count, the formatted order time and a circular avatar. New rows are inflated
 * through the system LAYOUT_INFLATER_SERVICE, and their views are cached in an AvatarViewHolder
 * tag that recycled rows reuse. The current field is overwritten with the bean being bound on each
 * getView call. The avatar is loaded through the inherited imageLoader.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.YyBuyTrackBean;
import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;

import java.util.List;

public class BuyTrackAdapter extends StarRatingAdapter {

	private List<YyBuyTrackBean> tracks;
	private Context context;
	/**
	 * Shared across calls and holds only the item from the most recent getView, so anything
	 * reading it sees whichever row was bound last.
	 */
	private YyBuyTrackBean current;

	public BuyTrackAdapter(Context context, List<YyBuyTrackBean> tracks) {
		this.tracks = tracks;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return tracks.size();
	}

	@Override
	public Object getItem(int position) {
		return tracks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvatarViewHolder holder;
		current = tracks.get(position);
		// 一次性初始化 prevent additional findViewById lookups
		if (convertView == null) {
			holder = new AvatarViewHolder(this);
			convertView = inflater.inflate(R.layout.buy_item, parent, false);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.buy_item_photo);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.buy_item_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.buy_item_member);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.buy_objecttime);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.buy_content);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.buy_content);
			holder.title = (TextView) convertView
					.findViewById(R.id.buy_item_title);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.buy_amount);
			convertView.setTag(holder);
		} else {
			holder = (AvatarViewHolder) convertView.getTag();
		}
		// 动态数据绑定
		holder.nameText.setText(current.getNickname());
		holder.title.setText("(" + current.getIp() + ")");
		// The count line is built by string concatenation, so a count of 3 produces 参与次数：3次.
		holder.timeText.setText("参与次数：" + current.getCount() + "次");
		// The formatted order time goes into contentText, while timeText carries the participation
		// count.
		String time = TimeUtils.formatDateTime(current.getOrdertime());
		holder.contentText.setText(time);
		// Avatar loading uses the loader, display options and loading listener inherited from the
		// base adapter, so image defaults and callbacks come from there.
		imageLoader.displayImage(current.getImgurl(), holder.avatar,
				defaultOptions, loadingListener);
		return convertView;
	}
}
