/*
 * Sets the activity window's alpha back to 1 when a popup is dismissed, so the screen is drawn
 * fully opaque again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    final AuctionDetailFromSortActivity activity;

    SortPopupDismissListener(AuctionDetailFromSortActivity auctionDetailFromSortActivity) {
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        // The change only reaches the window once the modified params are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(params);
    }
}
