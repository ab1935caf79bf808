/*
 * Shows wallet cards in item_listview_wallet_card rows that fill the parent's width and take a
 * fifth of the screen height. Each bind loads the card image through the inherited imageLoader
 * with its default options and listener, and fills in the condition, time and price. It also
 * attaches new edit and delete listeners. isEnabled returns false for every position, so the rows
 * themselves are not selectable list items.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.WalletCardBean;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;

import java.util.List;

public class WalletCardAdapter extends StarRatingAdapter {

	private List<WalletCardBean> cards;
	private Context context;

	public WalletCardAdapter(Context context, List<WalletCardBean> cards) {
		this.cards = cards;
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WalletCardViewHolder holder;
		WalletCardBean current = cards.get(position);		
		if (convertView == null) {
			holder = new WalletCardViewHolder(this);
			convertView = inflater.inflate(
					R.layout.item_listview_wallet_card, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_card_img);
			holder.name = (TextView) convertView.findViewById(R.id.top_text);
			holder.price = (TextView) convertView.findViewById(R.id.desk_txt);
			holder.time = (TextView) convertView.findViewById(R.id.endtime_tv);
			holder.editButton = (TextView) convertView
					.findViewById(R.id.item_card_Edit);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.item_card_delete);
			holder.condition = (TextView) convertView
					.findViewById(R.id.ballancel_tv);
			convertView.setTag(holder);
			// Applied only when a row is first inflated; FILL_PARENT spans the parent's width, and
			// on a 1920-pixel-high screen the row is 384 pixels tall.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, (int) (ScreenUtil
							.getScreenHeight(context) * 0.2)));
		} else {
			holder = (WalletCardViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(current.getImgUrl(), holder.image,
				defaultOptions, loadingListener);
		holder.condition.setText(current.getCondition());
		holder.time.setText(current.getTime());
		// A price of 50 shows as ¥50.
		holder.price.setText("¥" + current.getPrice());
		// Fresh listeners replace any left on a recycled row's buttons at every bind.
		holder.editButton.setOnClickListener(new WalletCardEditClickListener(this));
		holder.deleteButton.setOnClickListener(new WalletCardDeleteClickListener(this));
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
