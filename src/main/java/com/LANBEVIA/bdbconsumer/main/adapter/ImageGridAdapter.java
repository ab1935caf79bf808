/*
 * Fills a grid with images named by file paths and loads each bitmap through BitmapLoader at the
 * size last measured for a cell. A new cell's image view gets an ImageGridSizeHandler that records
 * its measured size into gridSize. The loader gets an ImageLoadCallback that later finds the cell
 * by its path tag. When loadBitmap returns null, the cell shows a fixed resource image until the
 * callback fills it.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.until.BitmapLoader;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	private List<String> paths;
	MyGridView grid;
	/**
	 * Starts at 0 by 0 and is overwritten by ImageGridSizeHandler whenever a cell is measured. The
	 * same Point goes to every loadBitmap call.
	 */
	Point gridSize = new Point(0, 0);
	protected LayoutInflater inflater;

	public ImageGridAdapter(Context context, List<String> paths, MyGridView grid) {
		this.paths = paths;
		this.grid = grid;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String path = paths.get(position);
		ImageGridViewHolder v = null;
		if (convertView == null) {
			v = new ImageGridViewHolder();
			convertView = inflater.inflate(2130968727, parent, false);
			v.imageView = (MyImageView) convertView.findViewById(R.id.imageView);
			v.imageView.setOnMeasureListener(new ImageGridSizeHandler(this));
			convertView.setTag(v);
		} else
			v = (ImageGridViewHolder) convertView.getTag();

		// the path tag lets the async callback find this view again
		v.imageView.setTag(path);
		Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(path, gridSize, new ImageLoadCallback(this));
		if (bitmap != null)
			v.imageView.setImageBitmap(bitmap);
		else
			v.imageView.setImageResource(2130837825);

		return convertView;
	}
}
