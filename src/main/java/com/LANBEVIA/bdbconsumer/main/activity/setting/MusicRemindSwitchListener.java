/*
 * Maps the sound-reminder switch onto SendSetActivity.soundFlag with inverted codes: checked
 * stores "0" and unchecked stores "1". SaveSettingsCallback later saves the flag as
 * "music_remind".
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.widget.CompoundButton;

// 音乐提醒状态监听
class MusicRemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SendSetActivity activity;

    MusicRemindSwitchListener(SendSetActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            activity.soundFlag = "1";
        } else {
            activity.soundFlag = "0";
        }
    }
}
