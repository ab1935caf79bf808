/*
 * Shows each AdaBean ad's image in a list_item row through Fresco. New rows are inflated with the
 * inherited inflater built in the constructor, and their photo view is cached in an
 * AdImageViewHolder tag. Recycled rows reuse that holder and only have their image URL replaced.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdImageAdapter extends StarRatingAdapter {

	private WeakReference<Context> contextRef;
	private List<AdaBean> ads;	

	public AdImageAdapter(Context context, List<AdaBean> ads) {
		this.ads = ads;
		this.contextRef = new WeakReference<Context>(context);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return ads.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem yields the position boxed as an Integer, not the AdaBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdImageViewHolder holder;
		String url = ads.get(position).getAdvimgurl();
		// 一次性初始化 prevent additional findViewById lookups
		if (convertView == null) {
			holder = new AdImageViewHolder();
			convertView = inflater.inflate(R.layout.list_item, parent, false);
			holder.photo = (SimpleDraweeView) convertView
					.findViewById(R.id.item_photo);
			convertView.setTag(holder);
		} else {
			holder = (AdImageViewHolder) convertView.getTag();		
		}
		// Set for new and recycled rows alike, replacing whatever image a reused row last showed.
		holder.photo.setImageURI(url);
		return convertView;
	}

}
