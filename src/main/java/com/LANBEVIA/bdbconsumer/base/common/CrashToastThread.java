/*
 * Shows the crash toast from a new thread, preparing and running a Looper there because a Toast
 * needs one.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread{
	final CrashHandler crashHandler;
	CrashToastThread(CrashHandler crashHandler){
		this.crashHandler=crashHandler;
	}
	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.app.getApplicationContext(), "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
