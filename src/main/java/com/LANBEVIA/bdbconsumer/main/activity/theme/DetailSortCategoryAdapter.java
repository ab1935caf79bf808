/*
 * Shows the second-level categories as a list of sections, each with a title and a nested grid of
 * sub-items, and tracks which sub-items the user has toggled. Each row's grid gets a
 * SortTextAdapter and a SortItemClickListener. That listener calls toggleSelection, which restyles
 * the tapped text view and reports the id to the activity through updateSelection with +1 or -1.
 * The selected ids held here start empty for each new adapter, and DetailBannerCallback builds a
 * new adapter on every successful response.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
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

class DetailSortCategoryAdapter extends StarRatingAdapter {

	private SortBean bean;
	/**
	 * These are the text views currently styled as selected. They are added and removed in step
	 * with selectedIds.
	 */
	private List<View> selectedViews;
	/**
	 * Membership in this list decides whether a tap selects or deselects an id.
	 */
	private List<String> selectedIds = new ArrayList<String>();
    final AuctionDetailActivity activity;

	public DetailSortCategoryAdapter(AuctionDetailActivity activity, SortBean bean) {
        this.activity = activity;
		this.bean = bean;
		selectedViews = new ArrayList<View>();
	}

	/**
	 * View.setBackground exists only from API level 16, hence the annotation.
	 */
	@TargetApi(16)
	final void toggleSelection(View positionView, String id) {
		if (!selectedIds.contains(id)) {
            positionView.setBackground(activity.getResources()
                    .getDrawable(2130838128));
			((TextView)positionView).setTextColor(activity.getResources().getColor(2131427419));
			selectedViews.add(positionView);
			selectedIds.add(id);
			activity.updateSelection(id, 1);
		} else {
			selectedViews.remove(positionView);
			selectedIds.remove(id);
            positionView.setBackground(activity.getResources()
                    .getDrawable(2130838114));
			((TextView)positionView).setTextColor(activity.getResources().getColor(2131427345));
			activity.updateSelection(id, -1);
		}
	}

	@Override
	public int getCount() {
		// There is one row per entry of the bean's data list. Each entry supplies its own proname
		// and subdata.
		return bean.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return bean.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortBean categoryBean = bean.getData().get(
				position);
		SortItemViewHolder holder;
		// A row view is inflated only when none is offered for recycling. The holder stored as its
		// tag then saves the findViewById lookups on reuse.
		if (convertView == null) {
			holder = new SortItemViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					2130968770, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.grid = (MyGridView) convertView.findViewById(R.id.grid_view);
			convertView.setTag(holder);
		} else {
			holder = (SortItemViewHolder) convertView.getTag();
		}
		// An empty subdata list hides the title and the grid; a non-empty one shows them again.
		if(categoryBean.getSubdata().size() != 0) {
			holder.title.setText(categoryBean.getProname());
			holder.title.setVisibility(View.VISIBLE);
			holder.grid.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
			holder.grid.setVisibility(View.GONE);
		}
		// A fresh SortTextAdapter and click listener are attached on every call, so a recycled row
		// always shows and reports this position's subdata rather than the row it last displayed.
		SortTextAdapter adapter = new SortTextAdapter(activity, categoryBean.getSubdata());
		holder.grid.setAdapter(adapter);
		holder.grid.setOnItemClickListener(
                new SortItemClickListener(DetailSortCategoryAdapter.this, categoryBean));
		return convertView;
	}
}
