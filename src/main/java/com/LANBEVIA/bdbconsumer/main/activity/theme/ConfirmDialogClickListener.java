/*
 * Positive-choice handler that sets confirmBid and picks the bid mode from whether a view was
 * passed. It then swaps the button rows for the input panel.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认后隐藏按钮区域并显示键盘输入区域
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final LotDetailFromMyActivity activity;
    final View view;

    ConfirmDialogClickListener(LotDetailFromMyActivity context, View v) {
        this.activity = context;
        this.view = v;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.confirmBid = true;
        // A null view sets hostingBid, which opens manualInput. A non-null view opens autoInput.
        if (view == null) {
            activity.hostingBid = true;
        } else {
            activity.hostingBid = false;
        }
        // Both button rows are hidden before the panel and its buttons become visible, so only the
        // input area remains.
        activity.bidButtonLayout.setVisibility(View.GONE);
        activity.priceLayout.setVisibility(View.GONE);
        activity.inputPanel.setVisibility(View.VISIBLE);
        if (activity.hostingBid) {
            activity.manualInput.show();
        } else {
            activity.autoInput.show();
        }
        activity.inputButtonsLayout.setVisibility(View.VISIBLE);
    }

}
