/*
 * Backs a list of images given as URL strings. Each row inflates list_item_imageview once and
 * keeps its ImageView in an ImageHolder stored as the view tag. On every bind the row's URL goes
 * to the shared ImageLoader. Positions double as item ids, and the adapter reads the list it was
 * given directly, so later changes to that list show on the next bind.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageListAdapter extends com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter {

    private List<String> urls ;
    private Context context ;

    public ImageListAdapter(Context con , List<String> urls){
        context = con ;
        this.urls = urls ;
        // inflater is an inherited field, and getView depends on it being set here.
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ImageHolder holder ;
        String url = urls.get(pos) ;
        if(convertView ==null ){
            holder = new ImageHolder(this) ;
            convertView = inflater.inflate(R.layout.list_item_imageview,parent,false) ;
            holder.imageView = (ImageView) convertView.findViewById(R.id.list_item_imageview) ;
            convertView.setTag(holder);
        }else {
            holder = (ImageHolder) convertView.getTag() ;
        }

        // This runs for both fresh and recycled rows, so a reused ImageView is pointed at the
        // current URL instead of keeping the previous row's image.
        ImageLoader.getInstance().displayImage(url,holder.imageView);

        return convertView;
    }
}
