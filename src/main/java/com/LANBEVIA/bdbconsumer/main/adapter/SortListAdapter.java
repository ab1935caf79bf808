/*
 * Lists categories as text rows and shows each SortBean's class name. The inflater field is not
 * declared here, so it comes from a superclass, and the constructor sets it from the given context
 * before any row is built. Rows reuse SortViewHolder2 through the view's tag. getItem and
 * getItemId both return the position.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

import java.util.List;

public class SortListAdapter extends StarRatingAdapter {
	private List<SortBean> entities;

	@SuppressWarnings("unused")
	public SortListAdapter(Context context, List<SortBean> entities) {
		this.entities = entities;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.entities.size();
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
		com.LANBEVIA.bdbconsumer.main.adapter.SortViewHolder2 v = null;

		if (convertView == null) {
			v = new com.LANBEVIA.bdbconsumer.main.adapter.SortViewHolder2();
			convertView = inflater.inflate(2130968818, parent, false);
			v.nameView = (TextView) convertView.findViewById(R.id.textView57);
			convertView.setTag(v);
		} else {
			v = (com.LANBEVIA.bdbconsumer.main.adapter.SortViewHolder2) convertView.getTag();
		}

		v.nameView.setText(entities.get(position).getClsname());
		return convertView;
	}
}
