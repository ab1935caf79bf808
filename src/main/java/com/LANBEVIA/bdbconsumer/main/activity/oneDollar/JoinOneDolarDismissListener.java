/*
 * Restores full window opacity when a popup closes, undoing the 0.7 alpha that the join screen
 * sets before it shows its payment and password popups.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.view.WindowManager;
import android.widget.PopupWindow;

class JoinOneDolarDismissListener implements PopupWindow.OnDismissListener {
    final JoinOneDolarActivity activity;

    JoinOneDolarDismissListener(JoinOneDolarActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
