/*
 * Caches the add button and photo views of one photo_list_item cell.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.MyImageView;

class ImageListViewHolder {
	MyImageView addImage;
	MyImageView photoImage;
}
