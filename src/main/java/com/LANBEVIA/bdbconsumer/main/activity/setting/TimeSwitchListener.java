/*
 * Toggles whether messages are limited to a time window in SendSetActivity. Checked stores allFlag
 * "0", paints both time rows white and makes the begin and end texts clickable. Unchecked stores
 * "1", paints them gray and makes them unclickable. SaveSettingsCallback saves allFlag as
 * "receive_or_not".
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.widget.CompoundButton;

import com.LANBEVIA.bdbconsumer.R;

// 接收消息时间状态监听
class TimeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SendSetActivity activity;

    TimeSwitchListener(SendSetActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.allFlag = "0";
            activity.beginTimeLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.white));
            activity.endTimeLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.white));
            activity.beginTimeText.setClickable(true);
            activity.endTimeText.setClickable(true);
        } else {
            activity.allFlag = "1";
            activity.beginTimeLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.gray));
            activity.endTimeLayout.setBackgroundColor(activity.getResources()
                    .getColor(R.color.gray));
            activity.beginTimeText.setClickable(false);
            activity.endTimeText.setClickable(false);
        }
    }
}
