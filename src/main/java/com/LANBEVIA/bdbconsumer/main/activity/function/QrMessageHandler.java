/*
 * A Handler subclass bound to QrGenerationActivity; it keeps the activity as a final field and
 * overrides handleMessage with an empty body.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.os.Handler;
import android.os.Message;

class QrMessageHandler extends Handler {

	final QrGenerationActivity activity;

	QrMessageHandler(QrGenerationActivity qrGenerationActivity) {
		this.activity = qrGenerationActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 不处理任何消息
	}
}
