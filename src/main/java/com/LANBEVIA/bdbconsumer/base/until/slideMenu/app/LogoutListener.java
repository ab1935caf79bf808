/*
 * Handles the confirm button of the logout dialog built in SlidingFragmentActivity.exit, wiping
 * the user_info preferences it was handed and then ending the process.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LogoutListener implements  android.content.DialogInterface.OnClickListener{

    final SlidingFragmentActivity activity;
	final SharedPreferences.Editor editor;

    LogoutListener(SlidingFragmentActivity slidingfragmentactivity, SharedPreferences.Editor edit) {
        activity=slidingfragmentactivity;
		editor=edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 若点了"是"执行此方法
		editor.clear();
		// commit writes synchronously, so the cleared login data is on disk before System.exit
		// stops the process.
		editor.commit();
		System.exit(0);

    }
}
