/*
 * Handles the decline button of the merchant-app dialog; the click runs no code of its own, so the
 * dialog just closes and nothing is opened.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.content.DialogInterface;

class WaitLaterListener implements android.content.DialogInterface.OnClickListener {

	final SlidingFragmentActivity activity;

	WaitLaterListener(SlidingFragmentActivity slidingfragmentactivity) {
		activity=slidingfragmentactivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
			}
}
