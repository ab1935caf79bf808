/*
 * Wraps the private "config" SharedPreferences file, the same file FlashActivity reads the "First"
 * flag from, so WelcomeActivity can clear that flag after the guide.
 */
package com.LANBEVIA.bdbconsumer.main.activity.welcom;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefsHolder {
    Context context;
    SharedPreferences prefs;

    public ConfigPrefsHolder(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);

    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
