package com.LANBEVIA.bdbconsumer.base.until.webSocket;

public interface WebSocketClient {

    void connect(String wsUri, WebSocketListener listener) throws WebSocketException;

    void send(String payload);

    boolean isConnected();

    void close();
}
