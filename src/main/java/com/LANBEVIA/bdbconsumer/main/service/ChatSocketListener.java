/*
 * Handles the service's WebSocket events. On open it sends a login message and registers a
 * connectivity receiver once. On close it signals the UI. On each incoming message it either
 * forwards the raw JSON to the UI listener or posts a notification. It reads and writes
 * SocketService's package-visible fields directly, so userPrefs and userId must already be loaded
 * before connect() runs.
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.content.IntentFilter;

import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketListener;
import com.google.gson.Gson;

class ChatSocketListener extends WebSocketListener {

    final SocketService service;

    ChatSocketListener(SocketService service){
        this.service = service;
    }

    @Override
    public void onOpen() {
        // websocket 登录
        Gson gson = new Gson();
        // Login message has type 1 and receiver "0". It is skipped if the service has no client
        // yet.
        MessageBean messageBean = new MessageBean();
        messageBean.setSendUser(service.userId);
        messageBean.setReceiveUser("0");
        messageBean.setType(1);
        if (service.webSocketClient != null)
            service.webSocketClient.send(gson.toJson(messageBean));
        // The null check limits registration to once per service lifetime. The receiver keeps the
        // client that exists at this moment.
        if (service.networkReceiver == null) {
            service.networkReceiver = new MyReceiver(service, service.webSocketClient);
            IntentFilter networkf = new IntentFilter();
            networkf.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            service.registerReceiver(service.networkReceiver, networkf);
        }
    }

    @Override
    public void onClose(int i, String s) {
        // "socketFalse" travels on the same channel as message JSON, so listeners must tell it
        // apart from real messages.
        if (service.listener != null)
            service.listener.onMessage("socketFalse");
    }

    @Override
    public void onMessage(String s) {
        MessageBean messageBean = new MessageBean();
        messageBean = service.gson.fromJson(s, messageBean.getClass());
        // 时间
        String b_time = service.userPrefs.getString("b_time", "21:00");
        String e_time = service.userPrefs.getString("e_time", "09:00");
        // 是否接收
        String is_receive = service.userPrefs.getString("receive_or_not", "0");
        // 是否在起止时间内
        boolean outsideQuietHours = service.isOutsideQuietHours(b_time, e_time);

        if (service.bound) {
            service.lastSender = messageBean.getSendUser();
            boolean isfriend = messageBean.isRecever();
            // While bound, a sender who is not the open chat partner and not flagged by isRecever
            // gets a notification. Everything else goes to the listener unfiltered.
            if ((!service.lastSender.equals(service.currentChatUser)) && (!isfriend)) {
                if (outsideQuietHours || "1".equals(is_receive)) {
                    service.showNotification(messageBean);
                }
            } else {
                service.listener.onMessage(s);
            }
        } else {
            if (outsideQuietHours || "1".equals(is_receive)) {
                service.showNotification(messageBean);
            }
        }
    }
}
