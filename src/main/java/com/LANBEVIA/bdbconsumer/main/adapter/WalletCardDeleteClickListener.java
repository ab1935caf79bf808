/*
 * Receives delete-button taps for a WalletCardAdapter row and keeps a reference to that adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

class WalletCardDeleteClickListener implements View.OnClickListener {
	final WalletCardAdapter owner;

	WalletCardDeleteClickListener(WalletCardAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {		
		
	}

}
