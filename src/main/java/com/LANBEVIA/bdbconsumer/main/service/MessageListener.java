/*
 * Callback set via SocketService.setListener. It receives raw message JSON or the "socketFalse"
 * close marker.
 */
package com.LANBEVIA.bdbconsumer.main.service;

public interface MessageListener {
    void onMessage(String jsonObject);
}
