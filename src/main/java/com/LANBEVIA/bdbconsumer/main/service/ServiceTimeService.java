/*
 * Measures the offset between server and device clocks. Each start opens the "service_time" prefs,
 * records local time and posts to the system-time endpoint. SystemTimeCallback then fills
 * serverTime and calls saveResultAndStop. That method stores an active flag plus serverTime minus
 * localTime, then stops the service.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

import java.util.Calendar;
import java.util.HashMap;

public class ServiceTimeService extends Service {
	private String prefsName = "service_time";
	private String activeKey = "is_active";
	private long localTime;
	private SharedPreferences prefs;

	long serverTime;

	private void requestServerTime(){
		// serverTime is preset to the current time, so a failed request stores an offset of about
		// 0.
		serverTime = Calendar.getInstance().getTimeInMillis();
		localTime = Calendar.getInstance().getTimeInMillis();
		HttpApi.postJsonWithService("/interface/sys/systemtime", new HashMap<String, Object>(), "",
				new SystemTimeCallback(this, this));
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// prefs is opened before the request because saveResultAndStop writes through it.
		prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
		requestServerTime();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		HttpApi.cancelRequests(this);
		super.onDestroy();
	}

	final void saveResultAndStop(boolean isActive){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(activeKey, isActive);
		// The offset shares its key with the prefs file name. Example: server 1000500 ms and local
		// 1000000 ms stores 500.
		editor.putLong(prefsName, serverTime - localTime);
		editor.commit();
		stopSelf();
	}
}
