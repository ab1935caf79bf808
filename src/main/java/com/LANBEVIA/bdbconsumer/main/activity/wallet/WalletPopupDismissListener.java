/*
 * When a popup closes, sets WalletActivity's window alpha back to 1f (fully opaque), replacing
 * whatever alpha the window had while the popup was shown.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WalletPopupDismissListener implements PopupWindow.OnDismissListener {

    final WalletActivity activity;

    WalletPopupDismissListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
