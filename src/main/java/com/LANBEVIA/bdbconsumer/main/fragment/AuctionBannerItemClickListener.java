/*
 * Opens the destination of a tapped entry in the auction fragment's "four" ad list. It passes the
 * entry at the clicked position to IntentFactory and starts the intent it returns.
 */
package com.LANBEVIA.bdbconsumer.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.until.IntentFactory;

class AuctionBannerItemClickListener implements AdapterView.OnItemClickListener {
	final AuctionFragment fragment;

	AuctionBannerItemClickListener(AuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdaBean adaBean = fragment.adBean.getFour().get(position);
		if (adaBean != null) {
			if (adaBean.getParamstr() != null) {
				// A target of "-1" marks an entry with no destination, so it is ignored even when
				// it has a parameter string.
				if (!"-1".equals(adaBean.getTarget())) {
					Intent intent = new IntentFactory().createIntent(fragment.getActivity(),
							adaBean);
					if (intent != null) {
						fragment.startActivity(intent);
					}
				}
			}
		}
	}
}
