/*
 * Shows each goods record as a single line holding its query string. The row layout is inflated
 * once and reused through a QueryHolder kept in the view's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.entity.GoodesBean;

import java.util.List;

/**
 * Description:查询列表适配器
 */
public class QueryAdapter extends StarRatingAdapter {

    private List<GoodesBean> goods;
    private Context context;

    public QueryAdapter(Context context, List<GoodesBean> goods) {
        this.context = context;
        this.goods = goods;
        // The inflater comes from the context's layout inflater service and is stored in the field
        // inherited from StarRatingAdapter.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QueryHolder holder;
        if (view == null) {
            holder = new QueryHolder(this);
            view = inflater.inflate(R.layout.layout_item_query, viewGroup, false);
            holder.textView = (TextView) view.findViewById(R.id.text_option_name);
            view.setTag(holder);
        } else {
            holder = (QueryHolder) view.getTag();
        }
        // The text is read straight from the list on each bind, so a recycled row is overwritten
        // and no stale text stays.
        holder.textView.setText(goods.get(i).getQuerystr());
        return view;
    }

}
