/*
 * Lists categories, each row a title plus a grid of sub-category labels that the user toggles on
 * and off. Selection state lives in the selectedIds list passed in by the caller; this adapter
 * adds to and removes from it, so the caller sees the choices in its own list. A tap reaches
 * toggleSelection through SortItemClickListener, which restyles the label and updates both lists.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends StarRatingAdapter {
    private SortBean sortData;
    private Context context;
    protected LayoutInflater inflater4;
    /**
     * Label views last marked selected; whether a label is selected is decided by its id,
     * since grid cells are rebuilt when a row rebinds.
     */
    private List<View> selectedViews;
    /**
     * Shared with the caller and changed in place. toggleSelection checks contains first, so the
     * same id is never added twice.
     */
    private List<String> selectedIds;

    public SortAdapter(Context context, SortBean sortData, List<String> selectedIds) {
        this.context = context;
        this.sortData = sortData;
        this.selectedIds = selectedIds;
        inflater4 = LayoutInflater.from(context);
        selectedViews = new ArrayList<>();
    }

    // Switches a sub-category label between its selected and normal look
    final void toggleSelection(View view, String id) {
        // An id not yet selected gets the red border and orange text and is recorded; a selected
        // id is removed and its label goes back to gray. With an empty list, tapping id "12" gives
        // ["12"], and tapping it again gives an empty list.
        if (!this.selectedIds.contains(id)) {
            view.setBackground(this.context.getResources().getDrawable(R.drawable.btn_border_red_3px));
            ((TextView) view).setTextColor(this.context.getResources().getColor(R.color.Orange));
            this.selectedViews.add(view);
            this.selectedIds.add(id);
        } else {
            this.selectedViews.remove(view);
            this.selectedIds.remove(id);
            view.setBackground(this.context.getResources().getDrawable(R.drawable.btn_border_gray_3px));
            ((TextView) view).setTextColor(this.context.getResources().getColor(R.color.HeadColor));
        }
    }


    @Override
    public int getCount() {
        return sortData.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return sortData.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder holder;
        // Each element of sortData's data list is itself a SortBean holding one category and its
        // sub-items.
        SortBean sort = sortData.getData().get(position);
        if(convertView==null){
            holder = new SortViewHolder(this);
            convertView = inflater4.inflate(R.layout.item_sort_text, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.tv_sort_title);
            holder.grid = (MyGridView) convertView.findViewById(R.id.grid_sort_text);
            convertView.setTag(holder);
        }else{
            holder = (SortViewHolder) convertView.getTag();
        }

        holder.title.setText(sort.getProname());

        // A new SortTextAdapter and listener are set on each bind, so a recycled row shows and
        // acts on this category's sub-items.
        SortTextAdapter adapter = new SortTextAdapter(context, sort.getSubdata());
        holder.grid.setAdapter(adapter);
        holder.grid.setOnItemClickListener(new SortItemClickListener(this,sort));
        return convertView;
    }
}
