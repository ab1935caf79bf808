/*
 * Forwards a tap in one group's option grid to SortGroupAdapter.selectView. It passes the tapped
 * cell's text view and the id of the matching subdata entry.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

class SortChildClickListener implements AdapterView.OnItemClickListener {
    final SortGroupAdapter adapter;
    final SortBean sortBean;

    SortChildClickListener(SortGroupAdapter adapter, SortBean sortBean) {
        this.adapter = adapter;
        this.sortBean = sortBean;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int options, long l) {
        // Position options indexes the same subdata list that the grid's SortTextAdapter was built
        // from in SortGroupAdapter.getView.
        adapter.selectView(view.findViewById(R.id.text), sortBean.getSubdata().get(options).getId());
    }
}
