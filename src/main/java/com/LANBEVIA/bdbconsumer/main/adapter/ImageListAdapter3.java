/*
 * Lays out a list of image paths as photo_list_item cells. The exact entry "add" shows an
 * add-image button, and any other entry is loaded as a local file. Each new cell gets two
 * MyImageView views whose measure listeners write their size into the shared imageSize point.
 * Paths are stored as both views' tags on every bind and read back to decide which view to show.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.StarRatingAdapter;
import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

import java.util.List;

public class ImageListAdapter3 extends StarRatingAdapter {

	private List<String> paths;
	/**
	 * Starts at 0 by 0 and holds whichever size AddImageMeasureListener or PhotoMeasureListener
	 * reported last; it is package-private so those listeners can write to it.
	 */
	Point imageSize=new Point(0,0);

	public ImageListAdapter3(List<String> paths) {
		this.paths = paths;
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
		ImageListViewHolder holder;
		String path = paths.get(position);

		// 一次性初始化 prevent additional findViewById lookups
		if (convertView == null) {
			holder = new ImageListViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.photo_list_item, parent, false);
			holder.addImage = (MyImageView) convertView
					.findViewById(R.id.image_add);
			holder.addImage.setOnMeasureListener(new AddImageMeasureListener(this));
			holder.photoImage = (MyImageView) convertView
					.findViewById(R.id.image_card);
			holder.photoImage.setOnMeasureListener(new PhotoMeasureListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ImageListViewHolder) convertView.getTag();
		}
		// Both views are retagged on every bind so the checks below see this position's path, not
		// the stale path of a recycled cell.
		holder.addImage.setTag(path);
		holder.photoImage.setTag(path);
		// 动态数据绑定
		if ("add".equals(holder.addImage.getTag().toString())) {
			holder.addImage.setVisibility(View.VISIBLE);
			holder.photoImage.setVisibility(View.GONE);
			holder.addImage.setImageResource(R.drawable.btn_image_add);
		}else{
		     holder.addImage.setVisibility(View.GONE);
		     holder.photoImage.setVisibility(View.VISIBLE);
		     Uri uri = Uri.parse("file://"+holder.photoImage.getTag().toString());
		     imageLoader.displayImage(uri.toString(), holder.photoImage);
		}

		return convertView;
	}
}
