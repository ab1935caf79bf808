/*
 * Shows a list of images from URL strings. Each row is inflated once, and its image view is cached
 * in an ImageListHolder kept in the view's tag. Universal Image Loader loads each image
 * asynchronously with its default options.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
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
public class ImageItemAdapter extends StarRatingAdapter {
    List<String> urls;
    Context context;
    protected LayoutInflater itemInflater;

    public ImageItemAdapter(Context context,List<String> urls) {
        this.urls = urls;
        this.context=context;
        itemInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the URL string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String url = urls.get(i);
        ImageListHolder holder;
        // Only a null convertView triggers inflation; a recycled row already carries its holder.
        if(view==null){
            holder=new ImageListHolder(this);
            view=itemInflater.inflate(R.layout.layout_image_item,viewGroup,false);
            // The row layout must contain an image_grid view, the same id that the grid cell
            // layout uses.
            holder.image=(ImageView)view.findViewById(R.id.image_grid);
            view.setTag(holder);
        }else {
            holder= (ImageListHolder) view.getTag();
        }
        //使用ImageLoader加载图片
        ImageLoader.getInstance().displayImage(url,holder.image);
        return view;
    }
}
