/*
 * Feeds banner images from a list of AdaBean ads into bunner_item rows, one SimpleDraweeView per
 * ad. Each row is inflated once and its image view kept in an AdBannerViewHolder tag. The ad's
 * image URL is set again on every getView call.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AdBannerAdapter extends StarRatingAdapter {

	private List<AdaBean> ads;

	public AdBannerAdapter(List<AdaBean> ads) {
		this.ads = ads;
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the AdaBean at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdBannerViewHolder holder;
		String imgUrl = ads.get(position).getAdvimgurl();
		// 一次性初始化 prevent additional findViewById lookups
		if (convertView == null) {
			holder = new AdBannerViewHolder();
			// No context is stored; the inflater comes from the parent view's context whenever a
			// new row is built.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.bunner_item, parent, false);
			holder.banner = (SimpleDraweeView) convertView
					.findViewById(R.id.item_photo);
			convertView.setTag(holder);
		} else {
			holder = (AdBannerViewHolder) convertView.getTag();	
		}
		holder.banner.setImageURI(imgUrl);
		return convertView;
	}
}
