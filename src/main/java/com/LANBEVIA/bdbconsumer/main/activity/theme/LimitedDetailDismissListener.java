/*
 * Returns the AuctionLimitedDetailActivity window to full opacity when a popup is dismissed, by
 * writing alpha 1.0 back into the window's layout attributes.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.WindowManager;
import android.widget.PopupWindow;

class LimitedDetailDismissListener implements PopupWindow.OnDismissListener {
    final AuctionLimitedDetailActivity activity;

    LimitedDetailDismissListener(AuctionLimitedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // Changing the attributes object has no visible effect until it is passed back through
        // setAttributes.
        activity.getWindow().setAttributes(attributes);
    }
}
