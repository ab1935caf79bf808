/*
 * Stores the photo view's measured size in the owner's imageSize, the same point
 * AddImageMeasureListener writes.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class PhotoMeasureListener implements OnMeasureListener {
	final ImageListAdapter3 owner;

	PhotoMeasureListener(ImageListAdapter3 owner) {
		this.owner = owner;
	}

	@Override
	public void onMeasure(int width, int height) {
	    owner.imageSize.set(width, height);
	}
}
