/*
 * Shows category values as single text rows inflated from gridview_sort_headerview, each holding a
 * SortTextHolder in its tag. A null list given to the constructor is swapped for an empty
 * ArrayList, so the adapter reports zero items instead of failing in getCount.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;

import java.util.ArrayList;
import java.util.List;

public class SortTextAdapter extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {
    private List<SortBean> sorts ;
    private Context context ;

    public SortTextAdapter(Context context , List<SortBean> list){

        this.context = context ;
        // When null was passed, the adapter owns this new list, and no caller list is linked to
        // it.
        if(list==null){
            sorts = new ArrayList<SortBean>() ;
        }else {
            sorts = list ;
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return sorts.size();
    }

    @Override
    public Object getItem(int i) {
        return sorts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        SortTextHolder holder ;
        if(convertView==null){
            holder = new SortTextHolder(this) ;
            convertView = inflater.inflate(R.layout.gridview_sort_headerview,viewGroup,false) ;
            holder.valueText = (TextView) convertView.findViewById(R.id.sort_header_TV) ;
            convertView.setTag(holder);
        }else {
            holder = (SortTextHolder) convertView.getTag() ;
        }
        // The bean is looked up on every bind because the holder keeps only the TextView, not the
        // item.
        holder.valueText.setText(sorts.get(i).getVal());

        return convertView;
    }
}
