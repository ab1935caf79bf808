/*
 * Asks the package manager for the package's info and treats NameNotFoundException as not
 * installed; any other exception passes to the caller.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether another app is installed on the device.
 */
public class AppInstallChecker {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
