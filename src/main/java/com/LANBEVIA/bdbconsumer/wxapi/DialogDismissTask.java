/*
 * Posted with a 2000 ms delay after a share succeeds, it closes the result dialog and then the
 * entry activity, so both go away together.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.app.Dialog;

class DialogDismissTask implements Runnable{
  /**
   * 结果提示框
   */
    private final Dialog dialog;
    private final WXEntryActivity activity;
    
    DialogDismissTask(WXEntryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
    	dialog.dismiss();
    	activity.finish();
    }
}
