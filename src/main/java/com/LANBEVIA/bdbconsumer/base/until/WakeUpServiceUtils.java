/*
 * Schedules a one-time alarm that starts serviceClass with the given action after a delay. The
 * delay is counted on the elapsed-realtime clock, so changes to the wall clock do not shift it,
 * and the device wakes to deliver it.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again after a delay, through the alarm manager.
 */
public class WakeUpServiceUtils {

    public static void wakeUpService(Context context, int seconds, Class<?> serviceClass, String action) {
        Intent intent = new Intent(context, serviceClass);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + seconds * 1000L, pendingIntent);
    }
}
