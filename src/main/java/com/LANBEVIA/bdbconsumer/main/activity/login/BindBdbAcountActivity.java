/*
 * Binds an existing app account to the third-party login stored in the "user_info" preferences.
 * bindSure checks the inputs, encodes the password and posts a login whose reply goes to
 * BindAccountHandler. bindAccount posts the stored unionid, openid and token to the bind endpoint,
 * with the reply going to BindSuccessHandler. Each request shows the progress dialog, and onStop
 * dismisses it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

public class BindBdbAcountActivity extends CommonActivity {
    TextView hintView;
    private EditText accountInput, passwordInput;
    LinearLayout rootLayout;
    UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        this.setTitleText("绑定星辰账号");
        accountInput = (EditText) findViewById(R.id.et_bind_account_name);
        passwordInput = (EditText) findViewById(R.id.et_bind_account_password);
        hintView = (TextView) findViewById(R.id.tv_bind_account_hint);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // progressDialog and prefs are not declared here; they must be set in onCreate before any
        // request method runs.
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);

        // Only the password field gets this watcher, which receives this activity.
        passwordInput.addTextChangedListener(new InputBackgroundWatcher(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    final void bindAccount() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        // Missing keys fall back to empty strings, so the request is still sent, with blank
        // values.
        String unionid = prefs.getString("unionid", "");
        String openid = prefs.getString("openid", "");
        map.put("uid", unionid);
        map.put("openid", openid);
        // Type "1" goes to the bind request, while the login in bindSure sends type "0".
        map.put("type", "1");
        map.put("token", prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/login/binduser.shtml", map, "user", new BindSuccessHandler(this, this));
    }

    public void toRegester(View v) {
        startActivity(new Intent(this, RegesterActivity.class));
    }

    public void bindSure(View v) {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        // A blank account or password stops here with a message bar, before any dialog or request.
        if (isBlank(account) || isBlank(password)) {
            showMessageBar(rootLayout, getResources().getString(R.string.account_or_password_is_empty));
            return;
        }

        userInfo = new UserInfoBean();
        userInfo.setUname(account);
        // Only the encoded password is sent. requestid carries the value from getLocalIpAddress.
        userInfo.setPwd(PasswordEncoder.encode(password));
        userInfo.setType("0");
        userInfo.setRequestid(getLocalIpAddress());

        progressDialog.show();
        HttpApi.postJsonWithService("/interface/login/login.shtml", userInfo, "login", new BindAccountHandler(this, this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any dialog still showing once the screen is no longer visible.
        progressDialog.dismiss();
    }
}
