package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.content.Context;

/**
 * Base class that fills its context from the Application rather than from a caller.
 */
public class ContextHolder {
    protected Context context;

    protected ContextHolder() {
        // This is null if the object is built before App.onCreate.
        this.context = App.getInstance();
    }
}
