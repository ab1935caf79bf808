/*
 * Hub screen whose buttons open the account screens. Password change, phone change and feedback go
 * through openIfLoggedIn, while message settings and version info open regardless. The last button
 * acts as logout or login depending on isLoggedIn, and its label is kept in step with that state.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;

/**
 * 设置：修改密码、更换手机、消息设置、意见反馈、版本信息、退出登录
 */
public class SettingActivity extends CommonActivity {

    TextView loginStateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleText("设置");
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        loginStateText = (TextView) findViewById(R.id.tv_login_state);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, not only in onCreate, so the label follows a login or logout
        // made on another screen.
        loginStateText.setText(isLoggedIn() ? "退出登录" : getResources().getString(R.string.login_in));
    }

    public void updatePwd(View v) {
        openIfLoggedIn(new Intent(this, UpdatePwdActivity.class));
    }

    public void updatePhone(View v) {
        // Phone change reuses UpdatePwdActivity, and the extra type "1" switches that screen to
        // its phone mode.
        Intent intent = new Intent(this, UpdatePwdActivity.class);
        intent.putExtra("type", "1");
        openIfLoggedIn(intent);
    }

    public void sendSet(View v) {
        startActivity(new Intent(this, SendSetActivity.class));
    }

    public void suggestion(View v) {
        openIfLoggedIn(new Intent(this, SuggestionActivity.class));
    }

    public void edtion(View v) {
        startActivity(new Intent(this, EdtionActivity.class));
    }

    /**
     * 已登录时确认退出，未登录时去登录
     */
    public void loginState(View v) {
        if (isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定退出登录？");
            // The prefs editor is created here and handed to the positive-button listener. Cancel
            // gets its own listener.
            builder.setPositiveButton("确定", new LogoutClickListener(this, prefs.edit()));
            builder.setNegativeButton("取消", new NoOpSettingClickListener(this));
            builder.show();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Starts the screen only for a logged-in user. Otherwise it shows the login prompt and starts
     * nothing.
     */
    private void openIfLoggedIn(Intent intent) {
        if (isLoggedIn()) {
            startActivity(intent);
        } else {
            showLoginPrompt();
        }
    }
}
