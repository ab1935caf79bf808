/*
 * Lists product lots and fills each row with the lot's image, shop and product names, city, browse
 * count and price. Icons show the sold-out, send and revoke states. Rows are recycled through
 * LotDetailViewHolder, which caches the looked-up views. Each call tags the sold-out icon with the
 * bean, reads the stock count back from that tag, and shows the icon only when the count is "0".
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LotDetailAdapter extends StarRatingAdapter {
	private List<LotDetailBean> lots;

	public LotDetailAdapter(List<LotDetailBean> orderDetails) {
		this.lots = orderDetails;
	}

	@Override
	public int getCount() {
		return lots.size();
	}

	@Override
	public Object getItem(int position) {
		return lots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LotDetailBean child = lots.get(position);
		LotDetailViewHolder v = null;
		if (convertView == null) {
			v = new LotDetailViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(2130968767, null);
			v.lotImage = (ImageView) convertView.findViewById(R.id.imageView99);
			v.revokeIcon = (ImageView) convertView.findViewById(R.id.imageView116);
			v.soldOutIcon = (ImageView) convertView.findViewById(R.id.imageView101);
			v.sendIcon = (ImageView) convertView.findViewById(R.id.imageView46);
			v.flagIcon = (ImageView) convertView.findViewById(R.id.imageView6);
			v.markIcon = (ImageView) convertView.findViewById(R.id.imageView47);
			v.tagIcon = (ImageView) convertView.findViewById(R.id.imageView75);
			v.browseText = (TextView) convertView.findViewById(R.id.textView8);
			v.cityText = (TextView) convertView.findViewById(R.id.call_time);
			v.shopNameText = (TextView) convertView.findViewById(2131492955);
			v.lotNameText = (TextView) convertView.findViewById(R.id.textView55);
			v.detailText1 = (TextView) convertView.findViewById(R.id.line1);
			v.detailText2 = (TextView) convertView.findViewById(R.id.tv);
			v.detailText3 = (TextView) convertView.findViewById(R.id.textView7);
			v.priceText = (TextView) convertView.findViewById(R.id.textView6);
			v.detailText4 = (TextView) convertView.findViewById(R.id.line2);
			v.badgeIcon = (ImageView) convertView.findViewById(R.id.imageView44);
			convertView.setTag(v);
		} else {
			v = (LotDetailViewHolder) convertView.getTag();
			// A recycled row first hides the sold-out icon and clears the city. After that, only a
			// stock count of "0" below has to turn the icon back on.
			v.soldOutIcon.setVisibility(View.GONE);
			v.cityText.setText("");
		}
		v.soldOutIcon.setTag(child);
		// a stock count of "0" shows the sold-out mark
		String kuCunStr = ((LotDetailBean)v.soldOutIcon.getTag()).getCount();
		if("0".equals(kuCunStr)){
			v.soldOutIcon.setVisibility(View.VISIBLE);
		}
		v.cityText.setText(child.getCity());
		// The Universal Image Loader singleton loads the small image URL into the row's image view
		// asynchronously.
		ImageLoader.getInstance().displayImage(child.getImgurlmin(), v.lotImage);
		v.shopNameText.setText(child.getShopname());
		v.lotNameText.setText(child.getProname());
		v.browseText.setText(child.getBrowers());

		// An issend of "1" shows the send icon. Any other value, null included, hides it, which
		// also resets a recycled row.
		if ("1".equals(child.getIssend())) {
			v.sendIcon.setVisibility(View.VISIBLE);
		} else {
			v.sendIcon.setVisibility(View.GONE);
		}

		// The same rule applies to revokeflag and the revoke icon.
		if ("1".equals(child.getRevokeflag())) {
			v.revokeIcon.setVisibility(View.VISIBLE);
		} else {
			v.revokeIcon.setVisibility(View.GONE);
		}

		// The price gets a yuan sign prefix; a null price would show as "¥null".
		v.priceText.setText("¥" + child.getPrice());
		return convertView;
	}
}
