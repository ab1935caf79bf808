/*
 * Shows and toggles the signed-in user's third-party binding through the WeChat SDK. Each onStart
 * reloads the user record with the stored token, and the reply goes to BindStatusHandler. toBind
 * starts authorization while isBound is false; otherwise it posts an unbind request with the bind
 * id read from basicInfo. The progress dialog is shown for each request and dismissed in onStop or
 * when authorization cannot start.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.BasicInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class BindOtherActivity extends CommonActivity {
    private IWXAPI wxApi;
    /**
     * Scope requested in the authorization request.
     */
    private String authScope = "snsapi_userinfo";

    TextView statusText;
    LinearLayout rootLayout;

    /**
     * Starts false, so toBind begins authorization until something sets it true.
     */
    boolean isBound = false;
    BasicInfoBean basicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bind_other);
        this.setTitleText("绑定第三方");
        statusText = (TextView) findViewById(R.id.tv_bind_account_hint);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
    }

    private void reloadUserInfo() {
        loadUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the status request repeats after returning
        // from another screen.
        reloadUserInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressDialog.dismiss();
    }

    public void toBind(View v) {
        if (!isBound) {
            this.startWechatAuth("YOUR_WECHAT_APP_ID");
        } else {
            this.unbindWechat();
        }
    }

    private void startWechatAuth(String appId) {
        progressDialog.show();

        SharedPreferences.Editor editor = prefs.edit();
        // Writes "-1" to "isbind" before authorization begins. commit() writes synchronously.
        editor.putString("isbind", "-1");
        editor.commit();

        // The API object is created once and reused on later taps, while registerApp runs on every
        // call.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        }

        wxApi.registerApp(appId);
        // The dialog is dismissed when the app is not installed or sendReq returns false. After a
        // successful send it stays up.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = this.authScope;
            req.state = "wechat_sdk_demo_test";
            if (!wxApi.sendReq(req)) {
                progressDialog.dismiss();
            }
        } else {
            progressDialog.dismiss();
        }
    }

    private void loadUserInfo() {
        // Replaced on every load. unbindWechat later reads getWxacount() from this same object.
        basicInfo = new BasicInfoBean();
        basicInfo.setToken(prefs.getString("token", ""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/index.shtml", basicInfo, "user", new BindStatusHandler(this, this));
    }


    private void unbindWechat() {
        Map<String, String> map = new HashMap<>();
        map.put("token", prefs.getString("token", ""));
        map.put("bindid", basicInfo.getWxacount().getBindid());
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/unbind.shtml", map, "user", new UnbindAccountCallback(this, this));
    }
}
