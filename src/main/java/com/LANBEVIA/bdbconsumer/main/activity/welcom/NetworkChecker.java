/*
 * Asks ConnectivityManager for the active network, and reports true only when one exists and is
 * connected.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
class NetworkChecker {
    private final Context context;

    NetworkChecker(Context context) {
        this.context = context;
    }

    boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service counts as no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
