package com.LANBEVIA.bdbconsumer.base.view.evaStar;

import android.app.Application;

/**
 * Keeps the running Application in a static field so classes without a Context can reach it.
 */
public class App extends Application {
    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so a read made earlier in startup sees null.
        instance = this;
    }
}
