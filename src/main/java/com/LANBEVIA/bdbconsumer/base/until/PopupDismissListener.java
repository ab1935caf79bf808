/*
 * Sets the activity window's alpha back to 1 whenever the payment method popup closes, whichever
 * option closed it. It relies on owner.window not yet being cleared, which holds because the close
 * item dismisses before calling reset.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PayManager owner;

    PopupDismissListener(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams wl = owner.window.getAttributes();
        wl.alpha = 1;
        owner.window.setAttributes(wl);
    }
}
