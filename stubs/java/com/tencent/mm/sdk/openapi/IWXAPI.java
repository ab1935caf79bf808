// Stand-in for the WeChat Open SDK (libammsdk), which can't be had here: the app's handle to
// WeChat. The one implementation, in WXAPIFactory, says WeChat is not installed and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
