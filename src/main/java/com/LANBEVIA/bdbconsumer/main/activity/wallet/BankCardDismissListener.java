/*
 * Sets the window alpha of BankCardActivity back to 1 when the popup is dismissed. The attributes
 * are read, changed and written back because setAttributes is what makes the new alpha take
 * effect.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Restores the full window opacity of BankCardActivity when a popup closes.
 */
class BankCardDismissListener implements PopupWindow.OnDismissListener {
    final BankCardActivity activity;

    BankCardDismissListener(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
        attr.alpha = 1f;
        activity.getWindow().setAttributes(attr);
    }
}
