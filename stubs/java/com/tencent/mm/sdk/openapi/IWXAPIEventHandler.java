// Stand-in for the WeChat Open SDK (libammsdk), which can't be had here: what IWXAPI.handleIntent
// reports to (see openapi.WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
