/*
 * Receives the bound service from ChatActivity's binding and stores it in socketService. It then
 * posts a message with arg1 = 1 to uiHandler, so the socket setup done there runs only after
 * socketService has been set.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.LANBEVIA.bdbconsumer.main.service.LocalBinder;

class ChatServiceConnection implements ServiceConnection {
    final ChatActivity chatActivity;

    ChatServiceConnection(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        LocalBinder binder = (LocalBinder) service;
        chatActivity.socketService = binder.getService();
        // A plain Message with what left at 0; only arg1 carries meaning, marking the connected
        // case for the receiving handler.
        Message message = new Message();
        message.arg1 = 1;
        chatActivity.uiHandler.sendMessage(message);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        arg0.toString();
    }
}
