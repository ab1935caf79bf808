/*
 * Feeds a grid of categories, binding each SortBean's name and image URL onto a TextView and a
 * Fresco SimpleDraweeView inflated from list_item_draweeview. The views are cached in a
 * DraweeHolder kept as the row tag, so recycled cells only rebind the text and the image.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SortGridAdapter extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {

    private List<SortBean> sorts ;
    private Context context ;

    public SortGridAdapter(Context context , List<SortBean> sorts){
        this.sorts = sorts ;
        this.context = context ;
        // LayoutInflater.from returns the same inflater that the other adapters get through the
        // system-service lookup.
        inflater= LayoutInflater.from(context);

    }
    @Override
    public int getCount() {
        return sorts.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DraweeHolder holder ;
        SortBean sort = sorts.get(position) ;
        if(convertView==null){
            holder = new DraweeHolder(this) ;
            convertView = inflater.inflate(R.layout.list_item_draweeview,parent,false) ;
            holder.title = (TextView) convertView.findViewById(R.id.sort_name_TV) ;
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.sort_image) ;
            convertView.setTag(holder);
        }else{
            holder = (DraweeHolder) convertView.getTag() ;
        }

        // The "" prefix makes the name a String, so a null name shows as the text null.
        holder.title.setText(""+sort.getClsname());

        // setImageURI with a String lets Fresco load the image, replacing whatever the recycled
        // cell showed.
        holder.image.setImageURI(sort.getImgurl()) ;


        return convertView;
    }

}
