/*
 * Restores the activity window to full opacity when a popup closes.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

// 弹窗关闭后恢复窗口不透明度
class AuctionDetailPopupDismissListener implements PopupWindow.OnDismissListener {
    final AuctionDetailActivity activity;

    AuctionDetailPopupDismissListener(AuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // An alpha of 1 is fully opaque. Writing the params back with setAttributes is what
        // applies the change to the window.
        params.alpha = 1f;
        window.setAttributes(params);
    }
}
