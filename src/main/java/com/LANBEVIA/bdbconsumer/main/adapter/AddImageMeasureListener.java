/*
 * Stores the add-image view's measured size in the owner's shared imageSize point, which
 * PhotoMeasureListener also overwrites.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import com.LANBEVIA.bdbconsumer.base.view.OnMeasureListener;

class AddImageMeasureListener implements OnMeasureListener {
	final ImageListAdapter3 owner;

	AddImageMeasureListener(ImageListAdapter3 owner) {
		this.owner = owner;
	}

	@Override
	public void onMeasure(int width, int height) {
		owner.imageSize.set(width, height);

	}
}
