/*
 * Negative button of the download progress dialog: closes it and raises the updater's cancelled
 * flag, which the download loop checks after each chunk.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.DialogInterface;

class DownloadLaterListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    DownloadLaterListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.cancelled = true;
    }
}
