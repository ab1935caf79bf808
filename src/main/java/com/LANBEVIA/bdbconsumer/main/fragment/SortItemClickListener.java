/*
 * Opens EmeraldMainActivity for the category tapped in SortFragment's grid. The category's id,
 * code, name and advcode go in as extras, and isfreshm is set to false.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.main.activity.sort.EmeraldMainActivity;

class SortItemClickListener
        implements AdapterView.OnItemClickListener {
    final SortFragment fragment;

    SortItemClickListener(SortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into sortBean's data. The grid must
        // therefore be backed by that same list, so that positions line up and every position is
        // in range.
        SortBean sort = this.fragment.sortBean.getData().get(position);
        Intent intent = new Intent(this.fragment.getActivity(), EmeraldMainActivity.class);
        intent.putExtra("isfreshm", false);
        intent.putExtra("classfyId", sort.getId());
        intent.putExtra("classfyCode", sort.getClscode());
        intent.putExtra("classfyName", sort.getClsname());
        intent.putExtra("advcode", sort.getAdvcode());
        this.fragment.startActivity(intent);
    }
}
