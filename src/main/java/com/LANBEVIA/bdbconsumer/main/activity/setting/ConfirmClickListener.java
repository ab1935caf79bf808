/*
 * Positive button of the download prompt: it closes the prompt first, then asks
 * EdtionContentActivity to open its download dialog.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;

// 下载确认对话框监听器
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final EdtionContentActivity activity;

    ConfirmClickListener(EdtionContentActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showDownloadDialog(); // 显示下载对话框
    }
}
