/*
 * Positive button of the upgrade prompt: closes it and opens the download progress dialog, which
 * also starts the download thread.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.DialogInterface;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    UpgradeConfirmListener(AppUpdater updater) {
        this.updater = updater;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        //下载APK
        updater.showDownloadDialog();
    }
}
