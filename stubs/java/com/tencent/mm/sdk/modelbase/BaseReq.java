// Stand-in for the WeChat Open SDK (libammsdk), which can't be had here: a request to WeChat.
// Nothing is ever sent (see openapi.WXAPIFactory).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
