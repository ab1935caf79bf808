/*
 * Holds the banner image view of one bunner_item row for reuse.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.facebook.drawee.view.SimpleDraweeView;

class AdBannerViewHolder {
	SimpleDraweeView banner;
}
