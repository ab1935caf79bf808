/*
 * WeChat authorization screen: sure starts the authorization and close goes back to the main
 * screen. initViews, run from onCreate, creates prefs and progressDialog, which wechatAuthorize
 * then uses.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class OtherAuthorizeActivity extends CommonActivity {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;
    // 授权信息
    private String wechatScope = "snsapi_userinfo";

    /**
     * Shows the loading dialog and stores "isbind" as "-1" with a synchronous commit. It creates
     * the SDK handle once and reuses it, and sends an authorization request with scope
     * snsapi_userinfo when WeChat is installed. The dialog is dismissed here only when sendReq
     * returns false.
     */
    private void wechatAuthorize(String wxAppId) {
        progressDialog.show();
        SharedPreferences.Editor Flags = prefs.edit();
        Flags.putString("isbind", "-1");
        Flags.commit();
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        }
        // 注册微信
        wxApi.registerApp(wxAppId);
        if (wxApi.isWXAppInstalled()) {
            final SendAuth.Req localReq = new SendAuth.Req();
            localReq.scope = wechatScope;
            localReq.state = "wechat_sdk_demo_test";
            if (!wxApi.sendReq(localReq)) {
                progressDialog.dismiss();
            }
        }
    }

    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.login_loading));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
    }

    /**
     * Starts MainFragmentActivity and finishes this screen so it is not left in the back stack.
     */
    public void close(View view) {
        Intent intent = new Intent(this, MainFragmentActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_authorize);
        onStatusChanged(R.color.main_gradient);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // In the normal lifecycle onStop has already dismissed the dialog before onDestroy, so
        // releasing it here does not leave it on screen.
        HttpApi.cancelRequests(this);
        wxApi=null;
        progressDialog=null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    public void sure(View view) {
        wechatAuthorize("YOUR_WECHAT_APP_ID");
    }
}
