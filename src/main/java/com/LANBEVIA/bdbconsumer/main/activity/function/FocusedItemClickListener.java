/*
 * Opens LotDetailActivity for the tapped row of the focused list, passing that row's procode and
 * proname from the activity's items list as intent extras.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.main.activity.theme.LotDetailActivity;

class FocusedItemClickListener implements AdapterView.OnItemClickListener {

	final LotFoucedActivity activity;

	FocusedItemClickListener(LotFoucedActivity lotFoucedActivity) {
		this.activity = lotFoucedActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent go = new Intent(activity, LotDetailActivity.class);
		// Position indexes activity.items directly, so the list's adapter has to show that same
		// list in the same order.
		go.putExtra("procode", activity.items.get(position).getProcode());
		go.putExtra("proname", activity.items.get(position).getProname());
		activity.startActivity(go);
	}

}
