/*
 * Binder returned from onBind so a same-process client can reach the SocketService instance
 * through getService().
 */
package com.LANBEVIA.bdbconsumer.main.service;

import android.os.Binder;

public class LocalBinder extends Binder {
    final SocketService service;
    
    public LocalBinder(SocketService service) {
        this.service = service;
    }
    
    public SocketService getService() {
        return service;
    }
}
