/*
 * Applies DownloadThread's messages on the handler's thread. what 1 copies activity.downloadedSize
 * into the progress bar, what 2 calls installApk once the file is complete, and any other code is
 * ignored.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.os.Handler;
import android.os.Message;

/** Handler for download progress updates. */
class EdtionContentHandler extends Handler {
    final EdtionContentActivity activity;

    EdtionContentHandler(EdtionContentActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.downloadProgress.setProgress(activity.downloadedSize);
                break;
            case 2:
                activity.installApk();
                break;
        }
    }
}
