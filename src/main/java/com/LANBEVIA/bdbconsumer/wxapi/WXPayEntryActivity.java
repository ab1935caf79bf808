/*
 * Receives WeChat payment results and records them in the user_info preferences. onCreate reads
 * paycode, defaulting to "3", and passes the launching intent to the SDK, which calls onResp. A
 * type-5 success with paycode "3" opens OrderPayResultActivity, and a type-5 failure sets paycode
 * to "0". Every response, of any type, finishes the activity.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.OrderPayResultActivity;
import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends CommonActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private String payCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968832);
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Read before the SDK is given the intent, so the value is in place when onResp compares
        // it.
        payCode=prefs.getString("paycode", "3");//支付类型

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Stores the new intent first, then lets the SDK parse it and call onResp again.
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    // response type 5 is a WeChat payment
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {
            // errCode 0 means success. If paycode is anything other than "3", a success opens
            // nothing and the activity just closes.
            if(resp.errCode==0){
             	if("3".equals(payCode)){
             		Intent intent=new Intent(WXPayEntryActivity.this,OrderPayResultActivity.class);
     				startActivity(intent);
             	}
            }else{
              	// Any non-zero code, including a user cancel, stores "0". The next instance then
              	// reads "0" rather than the default "3", so its successful payment opens no result
              	// screen unless something sets paycode back to "3".
              	SharedPreferences.Editor editor = prefs.edit();
                editor.putString("paycode", "0");
                editor.commit();
            }
        }
         finish();  
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
