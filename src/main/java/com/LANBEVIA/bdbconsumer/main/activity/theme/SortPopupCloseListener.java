/*
 * Sets the activity window's alpha back to 1 when a popup is dismissed, so the screen is drawn
 * fully opaque again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SortPopupCloseListener implements PopupWindow.OnDismissListener {
    final AuctionDetailFromSortActivity activity;

    SortPopupCloseListener(AuctionDetailFromSortActivity auctionDetailFromSortActivity) {
        activity = auctionDetailFromSortActivity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 1f;
        // Changing the params object alone has no visible effect. setAttributes must be called to
        // apply the new alpha.
        activity.getWindow().setAttributes(params);
    }
}
