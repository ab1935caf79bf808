/*
 * Cancel button for a SettingActivity dialog; the empty handler lets the dialog close with no
 * further action.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.DialogInterface;

// 空操作取消监听
class NoOpSettingClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    NoOpSettingClickListener(SettingActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
