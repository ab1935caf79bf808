/*
 * Handles a tap on a first-level category. It marks the view through selectOptionView, stores the
 * chosen id in extraParam and loads that category's sub-categories.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener2 implements AdapterView.OnItemClickListener{
	
	final GoodesListSortActivity activity;
	
 SortItemClickListener2(GoodesListSortActivity goodesListSortActivity) {
	 this.activity=goodesListSortActivity;
}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectOptionView(view);
		// 空项表示不限分类
		if (activity.classifyBean.getData().get(position) == null) {
			// The null entry comes from SortListCallback2 appending it after parsing;
			// loadSubClassify then receives an empty extraParam.
			activity.extraParam = "";
		} else {
			activity.extraParam = activity.classifyBean.getData().get(position)
					.getId();
		}
		activity.loadSubClassify(activity.extraParam);
	}

}
