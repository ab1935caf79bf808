/*
 * Connectivity-change receiver registered by ChatSocketListener. It shows a toast when no network
 * is active. When a network exists but its captured client reports disconnected, it starts
 * SocketService again, whose onStartCommand reconnects.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketClient;

public class MyReceiver extends BroadcastReceiver {
    private Context context;

    public MyReceiver(Context context, WebSocketClient socketClient) {
        this.socketClient = socketClient;
        this.context = context;
    }

    private WebSocketClient socketClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the context from the constructor, not the one passed with the broadcast.
        ConnectivityManager su = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = su.getActiveNetworkInfo();
        // socketClient must be non-null here; it is queried even when there is no network.
        boolean isopen = socketClient.isConnected();

        if (networkinfo == null) {
            Toast.makeText(this.context, "网络已断开", Toast.LENGTH_SHORT).show();
        } else if (!isopen) {
            Intent intent1 = new Intent();
            intent1.setClass(this.context, SocketService.class);
            this.context.startService(intent1);
        }
    }
}
