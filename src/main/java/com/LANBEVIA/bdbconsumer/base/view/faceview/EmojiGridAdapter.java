/*
 * Grid adapter for one emoji page. It creates a fixed-height ImageView per cell and fills it from
 * the Emoji's image resource. Null list entries render as blank cells, so a page can be padded to
 * a full grid.
 */
package com.LANBEVIA.bdbconsumer.base.view.faceview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One emoji page: an image per cell; null entries are empty cells.
 */
class EmojiGridAdapter extends BaseAdapter {
    final FaceFragment fragment;
    final List<Emoji> emojis;
    final Context context;

    EmojiGridAdapter(FaceFragment fragment, List<Emoji> emojis, Context context) {
        this.fragment = fragment;
        this.emojis = emojis;
        this.context = context;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ImageView is the whole cell, so a recycled view is reused directly.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Each cell is 32dp tall and spans its column, e.g. 64px at density 2.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        Emoji emoji = emojis.get(position);
        if (emoji == null) {
            // Clearing is needed because a recycled cell would otherwise still show an earlier
            // emoji.
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(emoji.getImageUri());
        }
        return imageView;
    }
}
