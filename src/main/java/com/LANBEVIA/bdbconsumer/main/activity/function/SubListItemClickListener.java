/*
 * Opens CollectorDetailActivity for the tapped cell of the sub-list grid. It sends the item's
 * getId() under "procode", its proname, and its proid under "id".
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SubListItemClickListener implements AdapterView.OnItemClickListener {
	
	final GoodesSubListActivity activity;
	
	SubListItemClickListener(GoodesSubListActivity goodesSubListActivity) {
		this.activity=goodesSubListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes goodsList directly, so the grid's adapter must be built over that same
		// list.
		Intent go = new Intent(activity, CollectorDetailActivity.class);
		go.putExtra("procode",
				activity.goodsList.get(position).getId());
		go.putExtra("proname",
				activity.goodsList.get(position).getProname());
		go.putExtra("id",
				activity.goodsList.get(position).getProid());
		activity.startActivity(go);
	}

}
