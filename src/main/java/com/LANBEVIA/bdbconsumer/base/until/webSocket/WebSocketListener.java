package com.LANBEVIA.bdbconsumer.base.until.webSocket;

/**
 * WebSocket events; called on the main thread.
 */
public abstract class WebSocketListener {

    public abstract void onOpen();

    public abstract void onClose(int code, String reason);

    public abstract void onMessage(String payload);
}
