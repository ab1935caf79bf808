/*
 * Forwards taps in one section's sub-item grid to FromSortCategoryAdapter.toggleSelection. It
 * passes the tapped row's text view and the id of the sub-item at that position in the section
 * bean captured at construction.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class FromSortSubItemClickListener implements AdapterView.OnItemClickListener {
    final FromSortCategoryAdapter adapter;
    final SortBean bean;

    FromSortSubItemClickListener(FromSortCategoryAdapter fromSortCategoryAdapter, SortBean categoryBean) {
        adapter = fromSortCategoryAdapter;
        bean = categoryBean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes the captured section's subdata, the same list its SortTextAdapter
        // displays, so the id matches the tapped cell.
        adapter.toggleSelection(view.findViewById(R.id.text),
                bean.getSubdata().get(position).getId());
    }
}
