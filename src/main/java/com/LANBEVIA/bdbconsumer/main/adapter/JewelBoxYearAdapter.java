/*
 * Lists jewel box years, each row showing the year and a nested `scrollListview` of that year's
 * months. On every bind a new `JewelBoxMonthAdapter` is built from the year's list and attached
 * with a click listener that opens the collection screen. The year rows themselves report as
 * disabled, so only the nested month rows react to taps.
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
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;

import java.util.List;

public class JewelBoxYearAdapter extends StarRatingAdapter {

    private List<BoxBean> years;
    Context context;
    private boolean clickable = false;

    public JewelBoxYearAdapter(Context context, List<BoxBean> years) {
        this.years = years;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return years.size();
    }

    @Override
    public Object getItem(int position) {
        return years.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JewelBoxYearHolder holder;
        // The year bean is taken before inflation so its list can feed the nested adapter below.
        BoxBean year = years.get(position);

        if (convertView == null) {
            holder = new JewelBoxYearHolder(this);
            convertView = inflater.inflate(R.layout.listview_jewelbox_year, parent, false);
            holder.yearText = (TextView) convertView.findViewById(R.id.tv_jewelbox_item_year);
            holder.monthList = (scrollListview) convertView.findViewById(R.id.listview_jewelbox_month_title);
            convertView.setTag(holder);
        } else {
            holder = (JewelBoxYearHolder) convertView.getTag();
        }


        holder.yearText.setText(year.getYear());
        // A new month adapter is created on every bind because a recycled row may now show a
        // different year.
        JewelBoxMonthAdapter monthAdapter = new JewelBoxMonthAdapter(context, year.getList());
        holder.monthList.setAdapter(monthAdapter);
        holder.monthList.setOnItemClickListener(new JewelBoxItemClickListener(this));
        return convertView;
    }

    /**
     * Every year row reports as disabled, so the outer list does not select or click whole year
     * rows.
     */
    public boolean isEnabled(int position) {
        return false;
    }
}
