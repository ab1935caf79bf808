/*
 * Serves the auction fragment's image carousel. It hands image binding to the Universal Image
 * Loader singleton, and a tap on slide pos starts the intent that IntentFactory builds for the
 * matching slider entry.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.until.CycleCallback;
import com.LANBEVIA.bdbconsumer.base.until.IntentFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

class AuctionSliderListener implements CycleCallback {
	final AuctionFragment fragment;

	AuctionSliderListener(AuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int pos, View parentView) {
		AdaBean adaBean = fragment.adBean.getSlider().get(pos);
		// Unlike the grid listeners, this makes no check for a target of "-1". Only a null entry
		// or a null parameter string is skipped.
		if (adaBean != null && adaBean.getParamstr() != null) {
			Intent intent = new IntentFactory().createIntent(fragment.getActivity(), adaBean);
			if (intent != null) {
				fragment.startActivity(intent);
			}
		}
	}

	@Override
	public void onLoopReset(boolean isInfinite) {
	}

	@Override
	public void onImageBind(String path, ImageView imageView) {
		ImageLoader.getInstance().displayImage(path, imageView);
	}
}
