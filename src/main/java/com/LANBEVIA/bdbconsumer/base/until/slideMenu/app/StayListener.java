/*
 * Handles the decline button of the logout dialog; the click runs no code of its own, so the
 * dialog just closes and the stored login data stays.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.content.DialogInterface;

class StayListener implements android.content.DialogInterface.OnClickListener {
    final SlidingFragmentActivity activity;

    StayListener(SlidingFragmentActivity slidingfragmentactivity) {
		activity=slidingfragmentactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
			}

}
