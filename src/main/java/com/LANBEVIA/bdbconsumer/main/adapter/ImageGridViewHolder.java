/*
 * Holds the image view of one grid cell so that recycled cells skip the lookup.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

public class ImageGridViewHolder {
	public MyImageView imageView;
}
