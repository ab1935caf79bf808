/*
 * Stop button of the download dialog: it closes the dialog and sets activity.downloading to true.
 * That flag ends DownloadThread's loop after its current chunk, without installing.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;

// 停止下载监听
class StopDownloadClickListener implements DialogInterface.OnClickListener {
    final EdtionContentActivity activity;

    StopDownloadClickListener(EdtionContentActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss(); // 取消对话框
        activity.downloading = true; // 标记停止下载
    }
}
