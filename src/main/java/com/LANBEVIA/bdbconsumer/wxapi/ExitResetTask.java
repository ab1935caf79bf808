/*
 * Clears WXEntryActivity's static exitPending flag when its Timer fires, which ends the
 * double-back-press window.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

	private final WXEntryActivity activity;

	ExitResetTask(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		WXEntryActivity.exitPending = false;
	}
}
