/*
 * Restores GoodesListFromDetActivity's window alpha to fully opaque (1.0) when a popup is
 * dismissed.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class DetailWindowAlphaListener implements PopupWindow.OnDismissListener {
    final GoodesListFromDetActivity activity;

    DetailWindowAlphaListener(GoodesListFromDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The new alpha takes effect only after the params are passed back through setAttributes.
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
    }
}
