/*
 * Handles messages whose arg1 says whether the bound socket service is ready;
 * ChatServiceConnection posts arg1 = 1 once socketService is set. With arg1 == 1 it sets the
 * current chat user and ChatActivity's listener on the service, connects when needed, and stores
 * the service's client in socketClient. Any other arg1 unbinds serviceConnection, binds
 * serviceIntent again, and keeps bindService's result in serviceBound.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class ServiceBindHandler extends Handler {
    final ChatActivity chatActivity;

    ServiceBindHandler(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.arg1 == 1) {
            chatActivity.socketService.setCurrentChatUser(chatActivity.receiverId);
            chatActivity.socketService.setListener(chatActivity.selfListener);
            // The condition is true when webSocketClient is null or not connected, so connect()
            // runs in both cases and a connected client is left alone.
            if (chatActivity.socketService.webSocketClient != null ? !chatActivity.socketService.webSocketClient
                    .isConnected() : true) {
                chatActivity.socketService.connect();
            }
            // Read after connect(), so socketClient gets whatever client the service holds at this
            // point.
            chatActivity.socketClient = chatActivity.socketService.webSocketClient;
        } else {
            chatActivity.unbindService(chatActivity.serviceConnection);
            chatActivity.serviceBound = chatActivity.bindService(chatActivity.serviceIntent, chatActivity
                            .serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }
}
