/*
 * Binds a list of ActivityBean items to plat_item rows, each row showing the item's name and a
 * picture loaded by Fresco from its image URL. getView inflates a row only when the list offers no
 * recycled view. It keeps the row's two child views in an ActivityViewHolder stored as the view
 * tag, and rebinds text and image on every call.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.ActivityBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ActivityAdapter extends StarRatingAdapter {

	private List<ActivityBean> activities;
	private Context context;

	/**
	 * The inflater field is inherited from the base adapter and is built from the same context
	 * passed in here.
	 */
	public ActivityAdapter(Context context, List<ActivityBean> activities) {
		this.context = context;
		this.activities = activities;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activities.size();
	}

	@Override
	public Object getItem(int position) {
		return activities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items are inserted or removed
		// before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder;
		ActivityBean activity = activities.get(position);
		// A null convertView means no recycled row is available, so one is inflated and its holder
		// attached as the tag; otherwise the holder is read back from that tag.
		if (convertView == null) {
			holder = new ActivityViewHolder();
			convertView = inflater.inflate(R.layout.plat_item, parent, false);
			holder.photo = (SimpleDraweeView) convertView
					.findViewById(R.id.plat_item_photo);
			holder.name = (TextView) convertView
					.findViewById(R.id.plat_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();		
		}
		// Binding runs for new and recycled rows alike, so a reused row never keeps the previous
		// item's text or picture.
		holder.name.setText(activity.getActivename());
		holder.photo.setImageURI(activity.getImgurl());
		return convertView;
	}

}
