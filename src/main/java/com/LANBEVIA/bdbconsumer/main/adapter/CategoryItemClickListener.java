/*
 * Opens EmeraldMainActivity for the sub-item tapped inside a category's nested grid. The category
 * is read from the grid's tag at click time, so it matches whatever the row was last bound to. The
 * clicked position indexes that category's item list to supply the id, advcode and name extras.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.DataEntity;
import com.LANBEVIA.bdbconsumer.base.entity.ItemEntity;
import com.LANBEVIA.bdbconsumer.main.activity.sort.EmeraldMainActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryGridAdapter owner;
	final CategoryViewHolder holder;
	CategoryItemClickListener(CategoryGridAdapter owner, CategoryViewHolder holder){
        this.owner = owner;
		this.holder=holder;
		
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DataEntity entity=(DataEntity) holder.grid.getTag();
		Intent in = new Intent(owner.context, EmeraldMainActivity.class);
		// This flag lets startActivity work even when the adapter's context is not an activity.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("isfreshm", true);
		in.putExtra("classfyId", entity.getItem().get(position).getId());
		in.putExtra("advcode", entity.getItem().get(position).getAdvcode());
		in.putExtra("classfyName", entity.getItem().get(position).getName());
		owner.context.startActivity(in);
	}
}
