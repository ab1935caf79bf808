/*
 * Base list adapter that builds its rows in code and groups them by index letter. Subclasses
 * supply each item's name and image URL. The index letter is the uppercased first initial from
 * CharacterParser, or '#' for anything else. getView shows a letter title only on the first row
 * with that letter, so the list must already be sorted with equal letters next to each other. The
 * list field is package-visible so a subclass can swap it and then notify the adapter.
 */
package com.LANBEVIA.bdbconsumer.base.view.charSort;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of an image and a name, already sorted by index letter; the first row of each letter
 * carries the letter as a section title.
 */
abstract class LetterIndexAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * Replaced by subclasses; every read goes through whatever list is current.
     */
    List<T> list;
    private final CharacterParser parser = CharacterParser.getInstance();

    LetterIndexAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String getName(T item);

    abstract String getImageUrl(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recomputed on every call, with nothing cached. For example, "张三" gives "zs" and so 'Z'. "3D"
     * gives "3d", and '3' is outside A-Z, so it becomes '#'. A null name, or one with no usable
     * chars, also gives '#'.
     */
    private char getSectionForPosition(int position) {
        String name = getName(list.get(position));
        String pinyin = name == null ? "" : parser.getPinyin(name);
        char letter = pinyin.length() == 0 ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return letter >= 'A' && letter <= 'Z' ? letter : '#';
    }

    /**
     * The first position under the given letter, or -1 when none.
     */
    public int getPositionForSection(char section) {
        // Linear scan from the top that recomputes each row's letter along the way.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are built only when nothing can be recycled. The Holder kept in the tag lets a
        // recycled row be rebound without rebuilding it.
        if (convertView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // 10dp converted to pixels, e.g. 25px at density 2.5. The title row uses half of it
            // vertically.
            int padding = (int) (10 * density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new Holder();
            holder.letter = new TextView(context);
            holder.letter.setBackgroundColor(Color.parseColor("#EEEEEE"));
            holder.letter.setPadding(padding, padding / 2, padding, padding / 2);
            row.addView(holder.letter);
            LinearLayout item = new LinearLayout(context);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            holder.image = new ImageView(context);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is a fixed 40dp square, cropped to fill.
            int size = (int) (40 * density);
            item.addView(holder.image, new LinearLayout.LayoutParams(size, size));
            holder.name = new TextView(context);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setPadding(padding, 0, 0, 0);
            item.addView(holder.name);
            row.addView(item);
            convertView = row;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        T bean = list.get(position);
        char section = getSectionForPosition(position);
        // Only the first row of its letter shows the title. Both branches set visibility because a
        // recycled view may still carry the state of another row.
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(String.valueOf(section));
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(getName(bean));
        // Loads the item's image URL into this row's ImageView through the shared ImageLoader
        // instance.
        ImageLoader.getInstance().displayImage(getImageUrl(bean), holder.image);
        return convertView;
    }

    /**
     * Caches the three views of one row so getView can rebind them without searching.
     */
    static class Holder {
        TextView letter;
        ImageView image;
        TextView name;
    }
}
