/*
 * Shows a grid of images loaded from URL strings with Universal Image Loader, reusing cells
 * through a GridImageHolder kept in each view's tag.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Description:图片列表适配器
 */
public class ImageAdapter  extends StarRatingAdapter  {
    List<String> urls;
    protected LayoutInflater gridInflater;

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the URL string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String url = urls.get(i);
        GridImageHolder holder;
        if(view==null){
            holder=new GridImageHolder(this);
            // Inflating against the parent without attaching lets the cell take the grid's layout
            // params without being added twice.
            view=gridInflater.inflate(R.layout.layout_grid_item,viewGroup,false);
            holder.image=(ImageView)view.findViewById(R.id.image_grid);
            view.setTag(holder);
        }else {
            holder= (GridImageHolder) view.getTag();
        }
        // Display options come from the inherited defaultOptions, and the image is loaded into the
        // holder's current view.
        ImageLoader.getInstance().displayImage(url,holder.image,defaultOptions);
        return view;
    }
}
