/*
 * Adapts a list of Region objects for a spinner, showing only each name in the platform's dropdown
 * row layout.
 */
package com.LANBEVIA.bdbconsumer.base.until.db;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter showing region names.
 */
public class RegionAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Region> regions;

    public RegionAdapter(Context context, List<Region> regions) {
        this.inflater = LayoutInflater.from(context);
        this.regions = regions;
    }

    @Override
    public int getCount() {
        // The list is used as it was passed, not copied, so changes to it appear after
        // notifyDataSetChanged.
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back for reuse is kept. The platform layout's root is a TextView, which the
        // cast below relies on.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(regions.get(position).getName());
        return convertView;
    }
}
