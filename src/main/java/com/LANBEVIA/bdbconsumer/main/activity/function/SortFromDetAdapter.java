/*
 * Shows option groups from a SortBean for GoodesListFromDetActivity. Each row shows a group's name
 * above a grid of its subdata options. A tap on an option goes through
 * SortFromDetChildClickListener to selectView. selectView toggles the option's code in selectedIds
 * and reports the change to the activity through updateSelectedOption as +1 or -1.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.main.adapter.SortTextAdapter;

import java.util.ArrayList;
import java.util.List;

class SortFromDetAdapter extends StarRatingAdapter {
    final GoodesListFromDetActivity activity;
    private SortBean sortBean;
    /**
     * Holds the option views last marked selected; the option's code in selectedIds decides
     * select or deselect, since grid cells are rebuilt when a row rebinds.
     */
    private List<View> selectedViews;
    private List<String> selectedIds;

    public SortFromDetAdapter(GoodesListFromDetActivity activity, SortBean sortBean) {
        super();
        this.activity = activity;
        this.sortBean = sortBean;
        selectedViews = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    /**
     * Selection toggles on the code, not on the view. A code not yet in selectedIds gets the
     * selected background and white text and is reported with +1. A code already present is
     * removed, restyled with the plain background and hint colour, and reported with -1. Tapping
     * the same option twice therefore sends +1 and then -1. The view must be a TextView, because
     * it is cast.
     */
    final void selectView(View view, String categoryCode) {
        if (!selectedIds.contains(categoryCode)) {
            view.setBackground(activity.getResources().getDrawable(R.drawable.semi_selected_service_rectangle));
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.white));
            selectedViews.add(view);
            selectedIds.add(categoryCode);
            activity.updateSelectedOption(categoryCode, 1);
        } else {
            // List.remove on a view that is not in the list does nothing, so deselection still
            // works by code.
            selectedViews.remove(view);
            selectedIds.remove(categoryCode);
            view.setBackground(activity.getResources().getDrawable(R.drawable.service_rectangle));
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.textHintColor));
            activity.updateSelectedOption(categoryCode, -1);
        }
    }

    @Override
    public int getCount() {
        // The adapter has one row per top-level entry in sortBean's data.
        return sortBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return sortBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SortBean bean = sortBean.getData().get(position);
        SortFromDetViewHolder viewHolder;
        // Rows are recycled through their tag. A new row inflates item_sort and caches its title
        // and grid in a SortFromDetViewHolder.
        if (convertView == null) {
            viewHolder = new SortFromDetViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.item_sort, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.gridView = (MyGridView) convertView.findViewById(R.id.grid_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SortFromDetViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(bean.getProname());

        // A new option adapter and listener are attached on every bind, so a recycled row always
        // shows, and routes taps for, the group at this position. Rows are shown even when subdata
        // is empty.
        SortTextAdapter sortTextAdapter = new SortTextAdapter(activity, bean.getSubdata());
        viewHolder.gridView.setAdapter(sortTextAdapter);
        viewHolder.gridView.setOnItemClickListener(new SortFromDetChildClickListener(this, bean));
        return convertView;
    }
}
