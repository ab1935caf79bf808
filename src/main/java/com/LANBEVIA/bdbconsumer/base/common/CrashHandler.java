/*
 * Uncaught-exception handler that, for any non-null throwable, shows a toast on a helper thread,
 * waits two seconds, schedules MainFragmentActivity to relaunch through AlarmManager one second
 * later, then exits the application and kills the process. Only a null throwable goes to the
 * previous default handler.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	public final String tag = "CatchExcep";
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	BaseApplication app;
	
	public CrashHandler(BaseApplication app) {
		// Holds whichever handler was the default when this instance was constructed.
		this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.app=app;
	}
	
	private boolean handleCrash(Throwable ex){
		if(ex == null)
			return false;
		
		new CrashToastThread(this).start();
		return true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(!handleCrash(ex) && mDefaultHandler!=null){
			mDefaultHandler.uncaughtException(thread, ex);
		}else{
		 //Sleep一会后结束程序
	        try {
	            // Gives the toast thread time to show before the process is killed.
	            Thread.sleep(2000);
	        } catch (InterruptedException e) {
	            Log.e(tag, "error : ", e);
	        }
	        Intent intent = new Intent(app.getApplicationContext(),
	        		MainFragmentActivity.class
	        		);
	        PendingIntent restartIntent = PendingIntent.getActivity(
	        		app.getApplicationContext(), 0, intent,
	                Intent.FLAG_ACTIVITY_NEW_TASK);
	        //退出程序
	        AlarmManager mgr = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
	                restartIntent); // 1秒钟后重启应用
	        app.exit();
	        Process.killProcess(Process.myPid());
	        
		}
	}
	
	

}
