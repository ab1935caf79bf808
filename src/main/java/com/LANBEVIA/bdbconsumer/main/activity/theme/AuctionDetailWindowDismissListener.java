/*
 * Sets the activity window's alpha back to 1.0, fully opaque, when the attached popup is
 * dismissed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

// 弹窗关闭后恢复窗口不透明度
class AuctionDetailWindowDismissListener implements PopupWindow.OnDismissListener {
    final AuctionDetailActivity activity;

    AuctionDetailWindowDismissListener(AuctionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Editing the fetched params alone does not update the window, so setAttributes must
        // follow.
        params.alpha = 1.0f;
        window.setAttributes(params);
    }
}
