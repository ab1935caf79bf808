/*
 * Shows goods in item_product_small cells sized relative to the screen, with cover image, product
 * name, title, price and free-shipping and revoke badges. The context must be a CommonActivity,
 * because its layout inflater builds the cells. Each bind loads the cover through the ImageLoader
 * singleton and toggles the badges from flags equal to "1". It also attaches fresh favorite and
 * cart listeners, which show toasts through the package-private context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.GoodesBean;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsAdapter extends StarRatingAdapter {

	private List<GoodesBean> goods;
	private CommonActivity activity;
	/**
	 * Package-private so the favorite and cart listeners can show toasts with it.
	 */
	Context context;

	public GoodsAdapter(Context context, List<GoodesBean> goods) {
		this.goods = goods;
		this.context = context;
		// The cast throws ClassCastException if the context is not a CommonActivity.
		this.activity = (CommonActivity) context;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodesBean current = goods.get(position);
		GoodsViewHolder holder;
		if (convertView == null) {
			holder = new GoodsViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_product_small, parent, false);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.product_thumbnail);
			holder.revokeIcon = (ImageView) convertView
					.findViewById(R.id.icon_revoke);
			holder.sendIcon = (ImageView) convertView
					.findViewById(R.id.icon_freeShipping);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.product_subtitle);
			holder.productName = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.tagText = (TextView) convertView.findViewById(R.id.tag);
			holder.sellerText = (TextView) convertView
					.findViewById(R.id.endtime_tv);

			holder.title = (TextView) convertView
					.findViewById(R.id.product_title);
						
			holder.cartButton = (TextView) convertView.findViewById(R.id.cart_button);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.product_price);
			holder.stockText = (TextView) convertView.findViewById(R.id.goodsCount);
			holder.favoriteButton = (ImageView) convertView
					.findViewById(R.id.favorite_button);
			convertView.setTag(holder);
			// Set only when a cell is first built: 40% of screen width by 30% of screen height, so
			// a 1080 by 1920 screen gives 432 by 576 pixels after the int casts truncate.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					(int) (ScreenUtil.getScreenWidth(context) * 0.4),
					(int) (ScreenUtil.getScreenHeight(context) * 0.3)));
		} else {
			holder = (GoodsViewHolder) convertView.getTag();				
		}

		ImageLoader.getInstance().displayImage(current.getImgurl(), holder.cover);
		holder.productName.setText(current.getProname());
		holder.title.setText(current.getTitle());
		// The literal "1" is placed first so a null flag hides the badge instead of throwing.
		if ("1".equals(current.getIssend())) {
			holder.sendIcon.setVisibility(View.VISIBLE);
		} else {
			holder.sendIcon.setVisibility(View.GONE);
		}
		if ("1".equals(current.getRevokeflag())) {
			holder.revokeIcon.setVisibility(View.VISIBLE);
		} else {
			holder.revokeIcon.setVisibility(View.GONE);
		}
		// Built by concatenation, so a price of 12.5 shows as ¥：12.5元.
		holder.priceText.setText("¥："+current.getPrice()+"元");
		// New listeners are attached on every bind, replacing any left on a recycled cell.
		holder.favoriteButton.setOnClickListener(new RemoveFavoriteClickListener(this));
		holder.cartButton.setOnClickListener(new AddToCartClickListener(this));
		return convertView;
	}
}
