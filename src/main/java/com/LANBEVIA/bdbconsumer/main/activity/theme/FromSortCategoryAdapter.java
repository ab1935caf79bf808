/*
 * Shows subSort's sections as a list, each with a title and a nested grid of sub-items, and tracks
 * which sub-items are toggled. Each row's grid gets a SortTextAdapter and a
 * FromSortSubItemClickListener, and that listener calls toggleSelection. toggleSelection restyles
 * the tapped text view and reports the id to updateSelectedOption with +1 or -1. Every row's title
 * is set whether or not its subdata is empty, and no visibility is changed.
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

class FromSortCategoryAdapter extends StarRatingAdapter {
    final AuctionDetailFromSortActivity activity;

    private SortBean bean;
	/**
	 * These are the text views currently styled as selected, kept in step with selectedIds.
	 */
	private List<View> selectedViews;
	/**
	 * Membership here decides whether the next tap on an id selects it or deselects it.
	 */
	private List<String> selectedIds = new ArrayList<String>();

	public FromSortCategoryAdapter(AuctionDetailFromSortActivity auctionDetailFromSortActivity, SortBean bean) {
        activity = auctionDetailFromSortActivity;
		this.bean = bean;
		selectedViews = new ArrayList<View>();
	}

	/**
	 * The annotation allows setBackground, which first appears in API level 16.
	 */
	@TargetApi(16)
	final void toggleSelection(View positionView, String id) {
		// For example, the first tap on id "12" adds it, applies the selected drawable and colour,
		// and sends updateSelectedOption("12", 1). Tapping "12" again removes it, restores the
		// normal styling and sends -1. Equal ids in different sections share this one entry.
		if (!selectedIds.contains(id)) {
            positionView.setBackground(activity.getResources()
                    .getDrawable(2130838128));
			((TextView)positionView).setTextColor(activity.getResources().getColor(2131427419));
			selectedViews.add(positionView);
			selectedIds.add(id);
			activity.updateSelectedOption(id, 1);
		} else {
			selectedViews.remove(positionView);
			selectedIds.remove(id);
            positionView.setBackground(activity.getResources()
                    .getDrawable(2130838114));
			((TextView)positionView).setTextColor(activity.getResources().getColor(2131427345));
			activity.updateSelectedOption(id, -1);
		}
	}

	@Override
	public int getCount() {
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
		ShopGroupViewHolder holder;
		if (convertView == null) {
			// The holder is created only for a newly inflated row and stored as its tag, so
			// recycled rows reuse the looked-up views.
			holder = new ShopGroupViewHolder(FromSortCategoryAdapter.this);
			convertView = activity.getLayoutInflater().inflate(
					2130968770, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.gridView = (MyGridView) convertView.findViewById(R.id.grid_view);
			convertView.setTag(holder);
		} else {
			holder = (ShopGroupViewHolder) convertView.getTag();
		}
		holder.title.setText(categoryBean.getProname());
		// The grid adapter and listener are rebuilt on every call, so a recycled row reflects this
		// position's subdata and reports taps against this position's bean.
		SortTextAdapter adapter = new SortTextAdapter(activity, categoryBean.getSubdata());
		holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(
                new FromSortSubItemClickListener(FromSortCategoryAdapter.this, categoryBean));
		return convertView;
	}
}
