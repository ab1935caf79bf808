/*
 * Negative button of the upgrade prompt: only closes the dialog, so no download starts and a later
 * check can prompt again.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.DialogInterface;

class UpgradeCancelListener implements DialogInterface.OnClickListener {
    final AppUpdater updater;

    UpgradeCancelListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
