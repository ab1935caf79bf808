// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which can't be had here: page and
// channel statistics are not collected; every call does nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.support.v4.app.Fragment;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void setAppChannel(Context context, String channel, boolean withPermission) {
    }
}
