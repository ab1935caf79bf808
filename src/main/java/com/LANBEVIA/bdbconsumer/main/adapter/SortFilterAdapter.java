/*
 * Lists the entries held in a SortBean's data list, one row per entry, and shows each entry's
 * class name. Rows are recycled through SortFilterViewHolder stored as the view's tag. The
 * inflater is created once in the constructor from the given context.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

import java.lang.ref.WeakReference;

public class SortFilterAdapter extends StarRatingAdapter {
	private SortBean sortBean ;
	private Context context ;
	private WeakReference<Context> contextRef;
	protected LayoutInflater inflater5;

	@SuppressWarnings("unused")
	public SortFilterAdapter(Context context, SortBean sortBean) {
		this.sortBean = sortBean;
		this.context = context;
		contextRef = new WeakReference<Context>(context);
		inflater5 = LayoutInflater.from(contextRef.get());
	}
	public SortFilterAdapter(Context context, SortBean sortBean, ListView listView) {
		this.sortBean = sortBean;
		this.context = context;
		contextRef = new WeakReference<Context>(context);
		inflater5 = LayoutInflater.from(contextRef.get());
	}

	@Override
	public int getCount() {
		// The count, items and rows all read sortBean.getData() on each call, so that list must
		// not be null and must not change size without the list view being told.
		return this.sortBean.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return this.sortBean.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SortBean child = sortBean.getData().get(position);
		SortFilterViewHolder v = null;
		if (convertView == null) {
			v = new SortFilterViewHolder();
			convertView = inflater5.inflate(2130968773, parent, false);
			v.nameView = (TextView) convertView.findViewById(R.id.call_name);
			convertView.setTag(v);
		} else {
			v = (SortFilterViewHolder) convertView.getTag();
		}

		// a null entry stands for "all"
		if (child == null) {
			v.nameView.setText("全部");
		} else {
			v.nameView.setText(child.getClsname());
		}
		return convertView;
	}
}
