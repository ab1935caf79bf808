/*
 * Drives a photo grid whose entries are local file paths, with the literal entry "add" standing
 * for an add button. Each cell has two image views: the left one shows the add icon and the right
 * one shows a file loaded through the inherited imageLoader. Exactly one of the two is visible
 * after each bind. Both views report their measured size into imageSize.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.view.MyImageView;
import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

import java.util.List;

public class PhotoGridAdapter extends StarRatingAdapter {
    private List<String> paths;
    /**
     * The last size reported by either image view of any cell; it stays at 0,0 until a cell is
     * measured.
     */
    Point imageSize = new Point(0, 0);

    /**
     * No context is taken; cells are inflated from the parent's context instead.
     */
    public PhotoGridAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerHolder holder;
        String path = this.paths.get(position);

        if(convertView==null){
            holder = new BannerHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_photo, parent, false);
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout_content);
            holder.leftImage = (MyImageView) convertView.findViewById(R.id.place_view);
            // Both listeners write the same point, so it ends up holding whichever view was
            // measured last.
            holder.leftImage.setOnMeasureListener(new OnMeasureListener(){
                @Override
                public void onMeasure(int width, int height) {
                    imageSize.set(width, height);
                }
            });
            holder.rightImage = (MyImageView) convertView.findViewById(R.id.image_view);
            holder.rightImage.setOnMeasureListener(new OnMeasureListener(){
                @Override
                public void onMeasure(int width, int height) {
                    imageSize.set(width, height);
                }
            });
            convertView.setTag(holder);
        }else{
            holder = (BannerHolder) convertView.getTag();
        }

        // Both views get the path as their tag, and the branch below reads it back from those
        // tags.
        holder.leftImage.setTag(path);
        holder.rightImage.setTag(path);

        // The "add" entry shows the add button instead of a local photo
        if("add".equals(holder.leftImage.getTag().toString())){
            holder.leftImage.setVisibility(View.VISIBLE);
            holder.rightImage.setVisibility(View.GONE);
            holder.leftImage.setImageResource(R.drawable.ic_add_white_48dp);
        }else{
            holder.leftImage.setVisibility(View.GONE);
            holder.rightImage.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(new StringBuilder("file://").append( holder.rightImage.getTag().toString()).toString());
            imageLoader.displayImage(uri.toString(), holder.rightImage);
        }

        return convertView;
    }
}
