/*
 * Maps the vibration switch onto SendSetActivity.shockFlag with inverted codes: checked stores "0"
 * and unchecked stores "1". SaveSettingsCallback saves the flag as "shake_remind".
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.widget.CompoundButton;

// 震动提醒状态监听
class ShakeRemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SendSetActivity activity;

    ShakeRemindSwitchListener(SendSetActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            activity.shockFlag = "1";
        } else {
            activity.shockFlag = "0";
        }
    }
}
