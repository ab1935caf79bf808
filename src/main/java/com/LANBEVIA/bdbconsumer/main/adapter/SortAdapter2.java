package com.LANBEVIA.bdbconsumer.main.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SortAdapter2 extends StarRatingAdapter {
	private List<SortBean> sorts;

	public SortAdapter2(List<SortBean> sorts) {
		this.sorts = sorts;
	}

	@Override
	public int getCount() {
		return sorts.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position rather than the SortBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder3 holder;
		Uri uri;
		SortBean currentSort = sorts.get(position);

		// 一次性初始化 prevent additional findViewById lookups
		if (convertView == null) {
			holder = new SortViewHolder3();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.sort_gried_item2, parent, false);
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.sort_image);

			holder.label = (TextView) convertView.findViewById(R.id.plat_item_text);
			convertView.setTag(holder);
		} else {
			holder = (SortViewHolder3) convertView.getTag();
		}
		// Null entries are expected here and never dereferenced, so a null placed in the list
		// yields the more cell instead of an exception.
		if (currentSort == null) {
			uri = Uri.parse("res://com.LANBEVIA.bdbconsumer/"
					+ R.drawable.common_more);
			holder.label.setText("更多");
			holder.image.setImageURI(uri);
		} else {
			holder.label.setText("" + currentSort.getClsname());
			holder.image.setImageURI(currentSort.getImgurl());
		}

		return convertView;
	}
}
