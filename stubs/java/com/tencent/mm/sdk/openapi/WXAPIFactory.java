// Stand-in for the WeChat Open SDK (libammsdk), which can't be had here. WeChat is never there:
// isWXAppInstalled() answers false and sendReq(...) returns false, so the app's own "not
// installed" / "not sent" branches run and nothing is signed in, shared or paid.
//
// handleIntent(intent, handler) does what WeChat's return to WXEntryActivity / WXPayEntryActivity
// does: if the intent carries a response in these extras, it builds it and calls handler.onResp.
//   "wx_resp_type"    int     1 = sign-in (a SendAuth.Resp), 2 = share, 5 = pay; without it there
//                             is no response and handleIntent returns false
//   "wx_resp_errcode" int     BaseResp.errCode, default 0 (ERR_OK); -2 = cancelled, -4 = denied
//   "wx_resp_code"    String  SendAuth.Resp.code, the one-time sign-in code (type 1 only)
// Only a caller that starts those activities with such an intent (a test) gets a response.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static final String EXTRA_RESP_TYPE = "wx_resp_type";
    private static final String EXTRA_RESP_ERRCODE = "wx_resp_errcode";
    private static final String EXTRA_RESP_CODE = "wx_resp_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi();
    }

    private static class StandInApi implements IWXAPI {

        /**
         * Answers true without registering anything; the SDK registers the app id with WeChat
         * here.
         */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
            BaseResp resp;
            if (type == 1) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_RESP_CODE);
                resp = authResp;
            } else {
                // The SDK gives a SendMessageToWX.Resp or a PayResp here; this bare BaseResp
                // carries only the type and errCode.
                resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
            }
            resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }
    }
}
