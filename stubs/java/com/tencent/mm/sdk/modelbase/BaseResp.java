// Stand-in for the WeChat Open SDK (libammsdk), which can't be had here: a response from WeChat.
// getType() is 1 for sign-in (SendAuth), 2 for share (SendMessageToWX), 5 for pay, as in the SDK.
// Built only by IWXAPI.handleIntent from an intent's extras (see openapi.WXAPIFactory).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;

    public abstract int getType();
}
