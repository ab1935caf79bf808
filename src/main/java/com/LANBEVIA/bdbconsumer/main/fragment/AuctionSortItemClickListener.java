/*
 * Routes taps on the auction category grid. The null entry opens MoreSortActivity with moreType
 * "0", and any other entry opens AuctionDetailActivity with its id and class name.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.MoreSortActivity;

class AuctionSortItemClickListener implements AdapterView.OnItemClickListener {
	final AuctionFragment fragment;

	AuctionSortItemClickListener(AuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes sortBean's data directly, so the grid must be bound to that same
		// list, as AuctionCategoryCallback does.
		SortBean sortBean = fragment.sortBean.getData().get(position);
		Intent intent;
		// the null placeholder entry is the "more" cell
		if (sortBean == null) {
			intent = new Intent(fragment.getActivity(), MoreSortActivity.class);
			intent.putExtra("moreType", "0");
		} else {
			intent = new Intent(fragment.getActivity(), AuctionDetailActivity.class);
			intent.putExtra("category", Integer.valueOf(sortBean.getId()));
			intent.putExtra("fcCode", sortBean.getClsname());
		}
		fragment.startActivity(intent);
	}
}
