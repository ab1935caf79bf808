/*
 * Opens CollectorDetailActivity for the tapped cell of the goods grid in GoodesListSortActivity,
 * copying that entry's fields from goodsList into intent extras.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LotDetailItemClickListener implements AdapterView.OnItemClickListener {
	
	final GoodesListSortActivity activity;
	
 LotDetailItemClickListener(GoodesListSortActivity goodesListSortActivity) {
	 this.activity=goodesListSortActivity;
}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent go = new Intent(activity, CollectorDetailActivity.class);
		// The "procode" extra carries the item's getId() value, while its getProcode() value goes
		// under "code".
		go.putExtra("procode", activity.goodsList.get(position).getId());
		go.putExtra("proname", activity.goodsList.get(position).getProname());
		go.putExtra("code", activity.goodsList.get(position).getProcode());
		activity.startActivity(go);
	}

}
