/*
 * Feeds EmeraldTableActivity's filter list, where each row shows one SortBean section's name over
 * a grid of its sub-options. A tap on an option reaches toggleSelected through
 * SubItemClickListener. toggleSelected flips the option's highlight and reports the change to
 * activity.toggleOption, with +1 for selecting and -1 for deselecting. Selection is keyed by
 * option id in selectedIds, and the tapped views are kept alongside in selectedViews.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.annotation.TargetApi;
import android.os.Build;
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

class SortSectionAdapter extends StarRatingAdapter {
    final EmeraldTableActivity activity;

    private SortBean sortBean;

    private List<View> selectedViews;

    /**
     * Holds each selected id at most once, because an id is added only when contains() is false.
     */
    private List<String> selectedIds;

    public SortSectionAdapter(EmeraldTableActivity activity, SortBean sortBean) {
        this.activity = activity;
        this.sortBean = sortBean;
        selectedViews = new ArrayList<>();
        selectedIds = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    final void toggleSelected(View view, String id) {
        if(!selectedIds.contains(id)) {
            view.setBackground(activity.getResources().getDrawable(
                    R.drawable.btn_sort_sel));
            ((TextView) view).setTextColor(activity.getResources().getColor(
                    R.color.auction_red));
            selectedViews.add(view);
            selectedIds.add(id);

            activity.toggleOption(id, 1);
        } else {
            selectedViews.remove(view);
            selectedIds.remove(id);
            view.setBackground(activity.getResources().getDrawable(
                    R.drawable.btn_sort_default));
            ((TextView) view).setTextColor(activity.getResources().getColor(
                    R.color.listout_color));

            activity.toggleOption(id, -1);
        }
    }

    @Override
    public int getCount() {
        // Assumes sortBean.getData() is non-null. The count is the number of sections.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SortBean section = sortBean.getData().get(position);
        SortSectionHolder holder;

        // The row layout is inflated only for a new row. A recycled row takes its title and grid
        // from the holder stored on its tag.
        if(convertView == null) {
            holder = new SortSectionHolder(this);
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.fragment_sort_section_item, parent, false);
            holder.title = (TextView)convertView
                    .findViewById(R.id.sort_item_title);
            holder.grid = (MyGridView)convertView
                    .findViewById(R.id.sort_item_grid);
            convertView.setTag(holder);
        } else {
            holder = (SortSectionHolder)convertView.getTag();
        }

        holder.title.setText(section.getProname());
        // A new SortTextAdapter and click listener are attached on every bind, so a recycled row's
        // grid shows and reports this position's section.
        SortTextAdapter adapter = new SortTextAdapter(
                activity, section.getSubdata());
        holder.grid.setAdapter(adapter);
        holder.grid.setOnItemClickListener(new SubItemClickListener(
                this, section));

        return convertView;
    }
}
