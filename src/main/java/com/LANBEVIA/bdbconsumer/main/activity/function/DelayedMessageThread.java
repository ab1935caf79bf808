/*
 * A background thread that waits about three seconds and then sends an empty Message to
 * QrGenerationActivity's handler2.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.os.Message;

class DelayedMessageThread extends Thread{
    final QrGenerationActivity activity;
    DelayedMessageThread(QrGenerationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        Message m = new Message();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.handler2.sendMessage(m);
    }
}
