/*
 * Caches the views of one order row, together with its photo path list and the grid adapter bound
 * to that list. Because pathList belongs to the holder, it outlives a single position and is
 * refilled for each item the row shows.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

class OrderDetailViewHolder {
	SimpleDraweeView productImage;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView removeIcon;
	TextView productName;
	TextView priceText;
	TextView countText;
	TextView statusText;
	LinearLayout star1Layout;
	LinearLayout star2Layout;
	LinearLayout star3Layout;
	LinearLayout commentLayout;
	MyGridView pathGrid;
	EditText commentInput;
	List<String> pathList = new ArrayList<String>();
	PhotoGridAdapter pathAdapter;
	String defaultText = "";
}
