/*
 * Caches the image, checkbox and size text views of one grid cell, so a recycled row can rebind
 * without repeating the view lookups.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.widget.CheckBox;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

public class ViewHolder {
    public MyImageView image;
    public CheckBox checkBox;
    public TextView text;
    final ImageAdapter adapter;

    public ViewHolder(ImageAdapter adapter) {
        this.adapter = adapter;
    }
}
