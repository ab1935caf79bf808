/*
 * Turns a list of strings into rows for a DropDownListView, reusing recycled row views through a
 * ViewHolder kept in each view's tag. Every bind sets the row text and attaches a new
 * ItemClickListener to the row container, carrying this adapter, the item text and its position.
 */
package com.LANBEVIA.bdbconsumer.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;

import java.util.ArrayList;

/**
 *
 * 下拉列表的适配器
 */
class DropDownAdapter extends BaseAdapter{
	
	final DropDownListView owner;
	Context context;
	ArrayList<String> items;
	LayoutInflater inflater;	
		
	
	public DropDownAdapter(DropDownListView owner, Context context, ArrayList items){
		super();
		this.owner = owner;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}
		
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so an item's id changes if items before it are
		// inserted or removed.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Child views are looked up only for a newly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if(convertView == null){
			convertView = inflater.inflate(2130968715, null);
			viewHolder =  new ViewHolder();
			viewHolder.title = (TextView)convertView.findViewById(R.id.title);			
			viewHolder.container = (LinearLayout)convertView.findViewById(R.id.container);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(items.get(position).toString());
		final String item = items.get(position).toString();
		//设置当用户启动
		viewHolder.container.setOnClickListener(new ItemClickListener(this, item, position));
		return convertView;
	} 
	
}
