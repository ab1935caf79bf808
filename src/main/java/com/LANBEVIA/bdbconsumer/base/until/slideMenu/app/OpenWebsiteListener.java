/*
 * Handles the confirm button of the dialog shown by gotosalor when the merchant app is missing,
 * opening ADActivity with a fixed web address.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.content.DialogInterface;
import android.content.Intent;

import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;

class OpenWebsiteListener implements android.content.DialogInterface.OnClickListener {
	final SlidingFragmentActivity activity;

	OpenWebsiteListener(SlidingFragmentActivity slidingfragmentactivity) {
		activity=slidingfragmentactivity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The Intent is built from the application context but started by the activity, so it
		// joins the current task without a new-task flag.
		Intent intent = new Intent(activity.getApplicationContext(), ADActivity.class);
		intent.putExtra("param", "http://www.baidu.com");
		activity.startActivity(intent);
	}
}
