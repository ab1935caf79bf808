/*
 * Lists category groups for GoodesListSortActivity, with each row showing a group title above a
 * grid of its sub-options. A tap on an option goes through SortGroupItemClickListener to
 * toggleSelection. That method flips the option's highlight, records it in selectedIds and
 * selectedViews, and reports +1 or -1 for that id to the activity's toggleOption. Selection state
 * lives in this adapter, so replacing the adapter resets it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.main.adapter.SortTextAdapter;

import java.util.ArrayList;
import java.util.List;

class SortGroupAdapter2 extends StarRatingAdapter{
	
	final GoodesListSortActivity activity;
	/**
	 * Group data: getData() gives the rows, and each row's getSubdata() gives its options.
	 */
	private SortBean data;
	/**
	 * Holds the option views last highlighted; the option's id in selectedIds is its selected
	 * state, since grid cells are rebuilt when a row rebinds.
	 */
	private List<View> selectedViews;
	private List<String> selectedIds;
	
	public SortGroupAdapter2(GoodesListSortActivity goodesListSortActivity,
			SortBean proClassifyBean) {
		super();
		this.activity=goodesListSortActivity;
		this.data = proClassifyBean;
		this.selectedViews = new ArrayList<>();
		this.selectedIds = new ArrayList<>();
	}
	/**
	 * The first tap on an id highlights the view and sends 1; a tap while it is selected restores
	 * the normal look and sends -1. Example: tapping id "a" twice adds it and then removes it,
	 * leaving both lists as they were.
	 */
	final void toggleSelection(View view, String id) {
		if (!selectedIds.contains(id)) {
			view.setBackground(this.activity.getResources().getDrawable(R.drawable.tuijian_dingzhi));
			((TextView) view).setTextColor(this.activity.getResources().getColor(R.color.bottom_bar_text_selected));
			selectedViews.add(view);
			selectedIds.add(id);
			this.activity.toggleOption(id, 1);
		}else {
			selectedViews.remove(view);
			selectedIds.remove(id);
			view.setBackground(this.activity.getResources().getDrawable(R.drawable.order_effect));
			((TextView) view).setTextColor(this.activity.getResources().getColor(R.color.mine_text));
			this.activity.toggleOption(id, -1);
		}
	}

	@Override
	public int getCount() {
		return data.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		SortBean classifySecondItem = data.getData()
				.get(position);
		SortGroupViewHolder holder;
		// A row is inflated only when no recycled view is given; recycled rows reuse the holder
		// stored in their tag.
		if (view == null) {
			holder = new SortGroupViewHolder(this);
			view = this.activity.getLayoutInflater()
					.inflate(R.layout.classify_second_item, container,
							false);
			holder.title = (TextView) view
					.findViewById(R.id.classify_second_item_title);
			holder.grid = (MyGridView) view
					.findViewById(R.id.classify_second_item_grid);
			view.setTag(holder);
		} else {
			holder = (SortGroupViewHolder) view.getTag();
		}
		holder.title.setText(classifySecondItem.getProname());
		// A new option adapter and click listener are set on every bind, so a recycled grid shows
		// this row's options and reports this row's bean.
		SortTextAdapter sortAdapter = new SortTextAdapter(
				this.activity, classifySecondItem.getSubdata());
		holder.grid.setAdapter(sortAdapter);
		holder.grid
				.setOnItemClickListener(new SortGroupItemClickListener(this,classifySecondItem));

		return view;
	}

}
