/*
 * Holds the photo view of one list_item row for reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

class AdImageViewHolder {
	SimpleDraweeView photo;
}
