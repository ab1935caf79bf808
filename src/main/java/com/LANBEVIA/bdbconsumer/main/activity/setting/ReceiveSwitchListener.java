/*
 * Maps the receive-messages switch onto SendSetActivity.msgFlag with inverted codes: checked
 * stores "0" and unchecked stores "1". SaveSettingsCallback saves the flag as "msgsetting".
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.widget.CompoundButton;

// 接收消息状态监听
class ReceiveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SendSetActivity activity;

    ReceiveSwitchListener(SendSetActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            activity.msgFlag = "1";
        } else {
            activity.msgFlag = "0";
        }
    }
}
