/*
 * Shows a list of items; each row shows the entity's name as text and loads its image URL into a
 * drawee view. Rows follow the view-holder pattern with ItemViewHolder stored as the view's tag.
 * Each call refreshes the title and the image from the entity at that position. getItem and
 * getItemId both return the position number.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.ItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ItemAdapter extends StarRatingAdapter {
	private List<ItemEntity> items;
	private WeakReference<TextView> titleRef;
	private WeakReference<SimpleDraweeView> imageRef;

	@SuppressWarnings("unused")
	public ItemAdapter(List<ItemEntity> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemEntity entity = items.get(position);
		ItemViewHolder v = null;

		if (convertView == null) {
			v = new ItemViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(2130968821, parent, false);
			v.title = (TextView) convertView.findViewById(R.id.title);
			v.image = (SimpleDraweeView) convertView.findViewById(R.id.picture);
			convertView.setTag(v);
		} else {
			v = (ItemViewHolder) convertView.getTag();
		}

		// The weak references are rebuilt from the holder on every call, so they only ever point
		// at the views of the row being bound.
		titleRef = new WeakReference<TextView>(v.title);
		imageRef = new WeakReference<SimpleDraweeView>(v.image);
		
		if(titleRef!= null)
			titleRef.get().setText(""+entity.getName());
		if(imageRef!= null)
			imageRef.get().setImageURI(entity.getImgurl());

		return convertView;
	}

	
}
