/*
 * Restores full window opacity when the password popup closes, undoing the 0.7 dim set before it
 * showed. owner.window must still be set, so this has to run before reset nulls it.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PayWindowDismissListener implements PopupWindow.OnDismissListener {
    final PayManager owner;

    PayWindowDismissListener(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams wl = owner.window.getAttributes();
        wl.alpha = 1;
        owner.window.setAttributes(wl);
    }
}
