/*
 * Feeds a grid with one item_grid_photo cell per image URL and loads each image with the shared
 * ImageLoader. Each newly inflated cell's MyImageView reports its measured size through an
 * ImageSizeListener into imageSize.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.view.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CriticismImageAdapter extends BaseAdapter {
    private List<String> urls;
    protected LayoutInflater inflater;
    /**
     * Starts at 0,0 and is overwritten by each measured cell, so it holds the size of whichever
     * cell was measured last.
     */
    Point imageSize = new Point(0, 0);

    public CriticismImageAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.urls.size();
    }

    @Override
    public Object getItem(int position) {
        return this.urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        String path = this.urls.get(position);

        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.item_grid_photo, parent, false);
            holder.image = (MyImageView) convertView.findViewById(R.id.place_view);
            // The listener is attached only when a cell is inflated; a recycled cell keeps the one
            // it already has.
            holder.image.setOnMeasureListener(new ImageSizeListener(this));
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // Tagging the view with its URL records which path the view is currently bound to.
        holder.image.setTag(path);
        // No display options are passed, so the loader's default options apply.
        ImageLoader.getInstance().displayImage(path, holder.image);

        return convertView;
    }

}
