/*
 * Receives the screen and user-present broadcasts that SocketService registers. On screen-on it
 * reconnects when the socket is missing or down. The other registered actions are accepted and
 * ignored.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {

    final SocketService service;

    ScreenStateReceiver(SocketService service){
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null client counts as closed, so screen-on before any client exists also calls
        // connect(), which still honours disconnectMode.
        boolean isopen = service.webSocketClient != null && service.webSocketClient.isConnected();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (!isopen) {
                service.connect();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
        }
    }
}
