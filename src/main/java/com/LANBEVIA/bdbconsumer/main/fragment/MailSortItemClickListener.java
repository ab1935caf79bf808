/*
 * Routes taps on the mail category grid. The null entry opens MoreSortActivity with moreType "1",
 * and any other entry opens GoodesListActivity with its id and class name.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.main.activity.function.GoodesListActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.MoreSortActivity;

class MailSortItemClickListener implements AdapterView.OnItemClickListener {
	final MailFragment fragment;

	MailSortItemClickListener(MailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SortBean sortBean = fragment.sortBean.getData().get(position);
		Intent intent;
		// the null placeholder entry is the "more" cell
		if (sortBean == null) {
			intent = new Intent(fragment.getActivity(), MoreSortActivity.class);
			intent.putExtra("moreType", "1");
		} else {
			intent = new Intent(fragment.getActivity(), GoodesListActivity.class);
			// The id is passed exactly as getId() returns it, without the Integer.valueOf
			// conversion used for auction categories.
			intent.putExtra("category", sortBean.getId());
			intent.putExtra("fcCode", sortBean.getClsname());
		}
		fragment.startActivity(intent);
	}
}
