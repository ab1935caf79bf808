/*
 * Sets the goods list window's alpha back to 1.0 when a popup is dismissed, so the screen is fully
 * opaque again whatever alpha it had while the popup was open.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class GoodesListDismissListener
        implements PopupWindow.OnDismissListener {
    final GoodesListActivity activity;

    GoodesListDismissListener(GoodesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0F;
        // Changing the attributes object does nothing on screen by itself; setAttributes applies
        // the new alpha.
        window.setAttributes(attributes);
    }
}
