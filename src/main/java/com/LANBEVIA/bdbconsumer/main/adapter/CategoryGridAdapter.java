/*
 * Renders each DataEntity category as a category_item row holding a label and a nested MyGridView
 * of its sub-items. On every getView call, the category is stored as the grid's tag and the grid
 * gets a fresh ItemAdapter over the category's items. A CategoryItemClickListener is also
 * attached, which reads that tag back to open the tapped sub-item. Only the label and grid lookups
 * are cached in the CategoryViewHolder.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.DataEntity;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

import java.util.List;

public class CategoryGridAdapter extends StarRatingAdapter {
	private List<DataEntity> entities;
	/**
	 * Package-private so CategoryItemClickListener can use it to start activities.
	 */
	Context context;

	public CategoryGridAdapter(Context context, List<DataEntity> entities) {
		this.entities = entities;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entities.size();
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
		CategoryViewHolder holder;
		DataEntity current = entities.get(position);

		// 一次性初始化 prevent additional findViewById lookups
		if (convertView == null) {
			holder = new CategoryViewHolder();
			convertView = inflater.inflate(R.layout.category_item, parent,
					false);
			holder.label = (TextView) convertView
					.findViewById(R.id.plat_item_text);
			holder.grid = (MyGridView) convertView.findViewById(R.id.bumper);			 
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// Tagging the grid with the current category lets the click listener find the right entity
		// even after the row is recycled for another position.
		holder.grid.setTag(current);
		// 动态数据绑定
		holder.label.setText(current.getName());
		// A new ItemAdapter and click listener replace the old ones on every bind, so a recycled
		// row never shows or opens the previous category's items.
		holder.adapter = new ItemAdapter(current.getItem());
		holder.grid.setAdapter(holder.adapter);
		holder.grid.setOnItemClickListener(new CategoryItemClickListener(this,
				holder));
		return convertView;
	}

}
