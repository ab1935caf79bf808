// Stand-in for Baidu Push (com.baidu.android.pushservice), which can't be had here: no push
// service is started; the call does nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
