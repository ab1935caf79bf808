/*
 * Resets EmeraldTableActivity's window alpha to 1.0 when a popup is dismissed. This replaces any
 * lower alpha left on the window, so the window shows fully opaque again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final EmeraldTableActivity activity;

    PopupDismissListener(EmeraldTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
    }
}
