/*
 * Binds a list of YyPrizeBean entries to join_track_list_item rows for JoinTrackActivity, caching
 * each row's child views in a JoinTrackViewHolder. The adapter keeps the list reference it was
 * given. Callers that change that list in place and then call notifyDataSetChanged therefore see
 * the new rows without building a new adapter.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.YyPrizeBean;

import java.util.List;

/**
 * 1元追踪 适配器
 * 
 */
class JoinTrackAdapter extends StarRatingAdapter {
	final JoinTrackActivity activity;
	List<YyPrizeBean> prizes;

	public JoinTrackAdapter(JoinTrackActivity activity, List<?> prizes) {
		this.activity = activity;
		// The unchecked cast keeps the caller's list object rather than a copy; every element must
		// be a YyPrizeBean or getView throws a ClassCastException.
		this.prizes = (List<YyPrizeBean>) prizes;
	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JoinTrackViewHolder viewHolder;
		YyPrizeBean prize = prizes.get(position);
		// A null convertView means no recycled row is available, so one is inflated and its
		// looked-up children are stored in the tag; recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new JoinTrackViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.join_track_list_item, parent, false);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.proname_tv);
			viewHolder.activeCode = (TextView) convertView
					.findViewById(R.id.activecode_tv);
			viewHolder.totalCount = (TextView) convertView
					.findViewById(R.id.totalcount_tv);
			viewHolder.code = (TextView) convertView.findViewById(R.id.code_tv);
			viewHolder.count = (TextView) convertView
					.findViewById(R.id.count_tv);
			viewHolder.codes = (TextView) convertView
					.findViewById(R.id.codes_tv);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.head_pic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JoinTrackViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(prize.getProname());
		viewHolder.activeCode.setText(prize.getActivecode());
		viewHolder.totalCount.setText(prize.getTotalcount() + "人次");
		String winner = prize.getCode();
		// An empty or missing winner code is shown as a fixed placeholder text instead of a blank
		// field.
		if (isNullOrEmpty(winner)) {
			viewHolder.code.setText("空");
		} else {
			viewHolder.code.setText(winner);
		}
		viewHolder.count.setText(prize.getCount());
		viewHolder.codes.setText(prize.getCodes());
		// imageLoader, defaultOptions and isNullOrEmpty are inherited from StarRatingAdapter.
		imageLoader.displayImage(prize.getImgurlmin(), viewHolder.image,
				defaultOptions);
		return convertView;
	}
}
