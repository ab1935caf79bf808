/*
 * Lists the name and value pairs of a lot detail's properties, one row per entry. Both texts are
 * held in a PropertyHolder stored in the row's tag, so recycled rows are rebound without new view
 * lookups.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;

import java.util.List;

/**
 * Description:属性列表适配器
 */
public class PropertyAdapter extends BaseAdapter {
    private List<LotDetailBean.PropertyBean> properties;
    private Context context;
    protected LayoutInflater inflater;
    /**
     * The list is kept by reference, so each getCount reads its current size.
     */
    public PropertyAdapter(Context context, List<LotDetailBean.PropertyBean> properties) {
        this.properties = properties;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public Object getItem(int i) {
        return properties.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LotDetailBean.PropertyBean propertyBean = properties.get(i);
        PropertyHolder holder;
        if(view == null){
            holder = new PropertyHolder(this);
            // The row is inflated against the parent without attaching, so it gets list layout
            // params.
            view = inflater.inflate(R.layout.layout_property, parent, false);
            holder.nameView = (TextView) view.findViewById(R.id.text_property_name);
            holder.valueView = (TextView) view.findViewById(R.id.text_property_value);
            view.setTag(holder);
        }else {
            holder = (PropertyHolder) view.getTag();
        }
        // Appending an empty string turns each value into text through its string form, so a null
        // name or value shows as the word null.
        holder.nameView.setText(propertyBean.getName() + "");
        holder.valueView.setText(propertyBean.getValues() + "");
        return view;
    }
}
