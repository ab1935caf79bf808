/*
 * Binds YyBean items to yy_list_item_grid cells for OneDolarItemActivity. Each cell shows the
 * item's image, name, activecode, total count, and how far its sell count has reached that total.
 * Cell views are cached in an OneDolarItemViewHolder stored as the view tag. The item list is the
 * caller's own object, so in-place changes followed by notifyDataSetChanged refresh the grid.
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

class OneDolarItemAdapter extends StarRatingAdapter {
	final OneDolarItemActivity activity;
	private List<YyBean> items;

	public OneDolarItemAdapter(OneDolarItemActivity activity, List<?> items) {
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
		OneDolarItemViewHolder holder = null;
		YyBean data = items.get(position);
		int totalCount = data.getTotalcount();
		int sellCount = data.getSellcount();

		if (convertView == null) {
			holder = new OneDolarItemViewHolder();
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
			holder = (OneDolarItemViewHolder) convertView.getTag();
		}
		
		ImageLoader.getInstance().displayImage(data.getImgurlmin(),	
				holder.image,AppConfig.displayOptions);

		// Integer division gives a whole percent for the bar: sellCount 37 of totalCount 120 gives
		// 3700 / 120 = 30. totalCount must be non-zero.
		holder.progressBar.setProgress(sellCount * 100 / totalCount);
		// Adding 0.0 makes the sum a double, so the label keeps the fraction: 3700.0 / 120 =
		// 30.833…, which activity.priceFormat formats before the percent sign is appended.
		holder.percentView.setText(activity.priceFormat.format((sellCount * 100 + 0.0)
				/ totalCount)
				+ "%");
		holder.countView.setText(totalCount + "人次");
		holder.nameView.setText(data.getProname());
		holder.activeCodeView.setText(data.getActivecode());
		return convertView;
	}
}
