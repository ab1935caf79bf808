/*
 * Formats the begin time picked in SendSetActivity as zero-padded HH:mm and shows it in
 * beginTimeText. It shares statusText with EndTimeSetListener, so that field holds whichever time
 * was set last.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

// 接收开始消息时间
class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final SendSetActivity activity;

    StartTimeSetListener(SendSetActivity activity)
    {
        this.activity = activity;
    };

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour and minute are padded separately: 7 and 45 give "07:45", while 12 and 0 give
        // "12:00".
        if (minute < 10) {
            if (hourOfDay < 10) {
                activity.statusText = "0" + hourOfDay + ":0" + minute;
            } else {
                activity.statusText = hourOfDay + ":0" + minute;
            }
        } else {
            if (hourOfDay < 10) {
                activity.statusText = "0" + hourOfDay + ":" + minute;
            } else {
                activity.statusText = hourOfDay + ":" + minute;
            }
        }
        activity.beginTimeText.setText(activity.statusText);
    }
}
