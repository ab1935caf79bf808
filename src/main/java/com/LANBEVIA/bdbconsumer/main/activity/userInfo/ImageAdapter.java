/*
 * Grid adapter for the image picker. It binds each path in the activity's dataList to a recycled
 * cell, loads the file through the shared ImageLoader and tracks checkbox states by position in
 * selectedMap. CheckClickListener reads and writes that map and calls animateView.
 * getSelectedPositions derives the current selection count from the map, and both the limit check
 * and the done counter use that count.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.view.MyImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
    private TextView selectedText;
    final ShowImageActivity activity;
    /**
     * Overwritten with the last measured cell size by MeasureSizeListener.
     */
    Point size = new Point(0, 0);
    public int imageSize = 50;
    /**
     * Maps a position to its checked state. A false entry means the cell was selected and then
     * cleared, while a missing key means it was never touched.
     */
    HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.NONE)
            .displayer(new SimpleBitmapDisplayer()).cacheInMemory(false)
            .cacheOnDisc(false).build();

    @TargetApi(11)
    final void animateView(View holder) {
        // Fourteen scale keyframes run together on both axes over 150 ms, so the view grows from
        // half size to 1.3 and settles back at 1.0.
        float[] values = {0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F,
                1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.0F};
        AnimatorSet animSetXY = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder, "scaleX",
                values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder, "scaleY",
                values);
        animSetXY.playTogether(scaleX, scaleY);
        animSetXY.setDuration(150L);
        animSetXY.start();
    }

    private void resetSelection() {
        selectedMap.clear();
    }

    /**
     * Only true entries count. With {0:true, 3:false, 5:true} the result holds 0 and 5, in HashMap
     * iteration order, which is not fixed.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selectedPositions = new ArrayList<Integer>();
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedPositions.add(entry.getKey());
            }
        }
        return selectedPositions;
    }

    public ImageAdapter(ShowImageActivity activity) {
        this.activity = activity;
        resetSelection();
    }

    @Override
    public int getCount() {
        return activity.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final String path = activity.dataList.get(position);
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.grid_item_show_image, parent, false);
            holder = new ViewHolder(this);
            holder.image = ((MyImageView) convertView
                    .findViewById(R.id.imageView1));
            holder.checkBox = ((CheckBox) convertView.findViewById(R.id.choice));
            holder.text = ((TextView) convertView
                    .findViewById(R.id.image_size));

            holder.image.setOnMeasureListener(new MeasureSizeListener(this));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled cell still shows its previous image, so it is reset to the placeholder
            // before the new load starts.
            holder.image.setImageResource(R.drawable.pictures_no);
        }

        holder.image.setTag(path);
        selectedText = holder.text;
        // The checked state is restored from selectedMap on every bind, whatever the count against
        // the limit.
        holder.checkBox.setChecked(selectedMap
                .containsKey(Integer.valueOf(position)) ? selectedMap
                .get(Integer.valueOf(position)) : false);

        // A fresh listener is attached on every bind, so a recycled checkbox reports its current
        // position and path rather than those of its earlier row.
        holder.checkBox.setOnClickListener(new CheckClickListener(this, holder,
                position, path));
        Uri localUri = Uri.parse(new StringBuilder().append("file://")
                .append(path).toString());
        ImageLoader.getInstance().displayImage(localUri.toString(),
                holder.image);
        return convertView;
    }
}
