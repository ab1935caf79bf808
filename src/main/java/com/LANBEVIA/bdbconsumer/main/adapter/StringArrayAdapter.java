/*
 * Shows a fixed array of strings, one per row, in the spinner item layout, reusing rows through a
 * TextHolder kept in the view's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;

/**
 * Description:字符串列表适配器
 */
public class StringArrayAdapter extends StarRatingAdapter {
    private String[] names;

    public StringArrayAdapter(String[] names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        // The array is kept by reference, so changes to its elements show on the next bind.
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextHolder holder;
        if (view == null) {
            holder = new TextHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_spinner_item, viewGroup, false);
            // The label is looked up by the platform's text1 id, so the layout must give its text
            // view that id.
            holder.label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (TextHolder) view.getTag();
        }
        holder.label.setText(names[i]);
        return view;
    }
}
