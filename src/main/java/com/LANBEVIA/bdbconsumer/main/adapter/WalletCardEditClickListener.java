/*
 * Receives edit-button taps for a WalletCardAdapter row and keeps a reference to that adapter.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.view.View;

class WalletCardEditClickListener implements View.OnClickListener {
	final WalletCardAdapter owner;
	
	WalletCardEditClickListener(WalletCardAdapter owner){
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		
	}	
}
