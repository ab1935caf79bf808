/*
 * Lists the months of one jewel box year, showing each `BoxBean`'s month and message text. It is
 * built fresh by `JewelBoxYearAdapter` for each year row, with views cached in a
 * `JewelBoxMonthHolder` kept in the row's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.BoxBean;

import java.util.List;

public class JewelBoxMonthAdapter extends StarRatingAdapter {
    private List<BoxBean> boxes;
    private Context context;

    public JewelBoxMonthAdapter(Context context, List<BoxBean> boxes) {
        this.context = context;
        this.boxes = boxes;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.boxes.size();
    }

    public Object getItem(int position) {
        return this.boxes.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before inflation so both new and recycled rows bind the same way.
        BoxBean box = boxes.get(position);
        JewelBoxMonthHolder holder;
        if (convertView == null) {
            holder = new JewelBoxMonthHolder(this);
            convertView = this.inflater.inflate(R.layout.listview_jewelbox_month, parent, false);
            holder.monthText = (TextView) convertView.findViewById(R.id.tv_jewelbox_item_month);
            holder.messageText = (TextView) convertView.findViewById(R.id.tv_jewelbox_item_message);
            convertView.setTag(holder);
        } else {
            holder = (JewelBoxMonthHolder) convertView.getTag();
        }

        // Both texts are set on every bind so recycled rows do not keep another month's values.
        holder.monthText.setText(box.getMounth());
        holder.messageText.setText(box.getMsg());
        return convertView;
    }

}
