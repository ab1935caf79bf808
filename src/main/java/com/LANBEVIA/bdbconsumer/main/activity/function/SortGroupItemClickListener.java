/*
 * Forwards a tap on a sub-option grid cell to SortGroupAdapter2.toggleSelection, passing the
 * cell's check view and the option id taken from the row's bean.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortGroupItemClickListener implements AdapterView.OnItemClickListener {

	final SortGroupAdapter2 adapter;
	final SortBean bean;
	
  SortGroupItemClickListener(SortGroupAdapter2 sortGroupAdapter2,SortBean classifySecondItem) {
	  this.adapter=sortGroupAdapter2;
	  this.bean=classifySecondItem;
}

@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// toggleSelection casts this view to TextView, so the check child must be a TextView.
		view = view.findViewById(R.id.check);
		String str = bean.getSubdata().get(position).getId();
		adapter.toggleSelection(view, str);
	}

}
