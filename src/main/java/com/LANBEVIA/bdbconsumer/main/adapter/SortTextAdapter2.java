/*
 * Shows each SortBean's class name in a top_new_text row, and 全部 for a null entry, so a null
 * placed in the list acts as an all-categories row. Rows are inflated with the adapter's own
 * inflater9 rather than the inherited inflater. Each row's label view is cached in a
 * SortTextViewHolder tag.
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

public class SortTextAdapter2 extends StarRatingAdapter {
	List<SortBean> sorts;
	Context context;
	/**
	 * Separate from the inherited inflater field; getView in this class uses only this one.
	 */
	protected LayoutInflater inflater9;

	public SortTextAdapter2(Context context, List<SortBean> sorts) {
		this.sorts = sorts;
		this.context = context;
		this.inflater9 = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return sorts.size();
	}

	@Override
	public Object getItem(int position) {
		return sorts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortTextViewHolder holder;
		if (convertView == null) {
			holder = new SortTextViewHolder(this);
			convertView = inflater9.inflate(R.layout.top_new_text, parent,
					false);
			holder.label = (TextView) convertView.findViewById(R.id.top_text);
			convertView.setTag(holder);
		} else {
			holder = (SortTextViewHolder) convertView.getTag();
		}
		// The list may hold nulls, and those render as 全部 without calling getClsname.
		if (sorts.get(position) == null) {
			holder.label.setText("全部");
		} else {
			holder.label.setText(sorts.get(position).getClsname());
		}

		return convertView;
	}
}
