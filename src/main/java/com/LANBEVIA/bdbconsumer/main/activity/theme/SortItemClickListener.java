/*
 * Forwards taps in one section's sub-item grid to DetailSortCategoryAdapter.toggleSelection. It
 * passes the tapped row's text view and the id of the sub-item at that position in the captured
 * section bean.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final DetailSortCategoryAdapter adapter;
    final SortBean bean;

    SortItemClickListener(DetailSortCategoryAdapter detailSortCategoryAdapter, SortBean categoryBean) {
        adapter = detailSortCategoryAdapter;
        bean = categoryBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes the captured section's subdata, the same list shown by that section's
        // SortTextAdapter, so the id matches the tapped cell.
        adapter.toggleSelection(view.findViewById(R.id.text),
                bean.getSubdata().get(position).getId());
    }
}
