/*
 * Binds OneDollarActivity's YyBean entries to yy_list_item_grid cells, showing image, name,
 * activecode, total count and sales progress. OneDollarRankViewHolder caches each cell's views in
 * its tag. OneDollarHeaderResponseCallback builds a new instance over activity.productList on each
 * header reply, and the list reference is kept rather than copied.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.YyBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class OneDollarRankAdapter extends StarRatingAdapter {
	final OneDollarActivity activity;
	private List<YyBean> items;

	public OneDollarRankAdapter(OneDollarActivity activity, List<?> items) {
		this.activity = activity;
		// Unchecked cast; every element must be a YyBean.
		this.items = (List<YyBean>) items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OneDollarRankViewHolder holder = null;
		YyBean data = items.get(position);
		int totalCount = data.getTotalcount();
		int sellCount = data.getSellcount();

		// Only a fresh cell is inflated and has its children looked up; recycled cells take the
		// cached holder from their tag.
		if (convertView == null) {
			holder = new OneDollarRankViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.yy_list_item_grid, parent, false);
			holder.countView = (TextView) convertView
					.findViewById(R.id.totalcount_tv);
			holder.percentView = (TextView) convertView
					.findViewById(R.id.percent_tv);
			holder.activeCodeView = (TextView) convertView
					.findViewById(R.id.activecode_tv);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.proname_tv);
			holder.image =  (ImageView) convertView.findViewById(R.id.product_img);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.sell_progress);
			convertView.setTag(holder);
		} else {
			holder = (OneDollarRankViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(data.getImgurlmin(),	
				holder.image,AppConfig.displayOptions);

		// Whole-number percent for the bar: sellCount 5 of totalCount 8 gives 500 / 8 = 62.
		// totalCount must be non-zero.
		holder.progressBar.setProgress(sellCount * 100 / totalCount);
		// The double form keeps the fraction, 500.0 / 8 = 62.5, which activity.priceFormat formats
		// before "%" is appended.
		holder.percentView.setText(activity.priceFormat.format((sellCount * 100 + 0.0)
				/ totalCount)
				+ "%");
		holder.countView.setText(totalCount + "人次");
		holder.nameView.setText(data.getProname());
		holder.activeCodeView.setText(data.getActivecode());
		return convertView;
	}
}
