package com.LANBEVIA.bdbconsumer.base.until.webSocket;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
