/*
 * Runs in one of two modes chosen from the intent: password change, or phone change when the extra
 * type is "1". The mode decides which layout is shown, and tvRight later branches on which layout
 * is visible, so that visibility serves as the mode state. Phone change takes two requests. First
 * validmobile is sent with a code for the stored number. Then, once useNewPhone is true and the
 * new-phone layout is visible, bindmobile is sent with the new number and its code. Both steps
 * share sendCode, and every request shows the loading dialog first.
 */
package com.LANBEVIA.bdbconsumer.main.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码；extra "type" 为 "1" 时改为更换绑定手机（先验证原手机，再绑定新手机）
 */
public class UpdatePwdActivity extends CommonActivity {

    /**
     * tvRight reads the visibility of pwdModeLayout and bottomLayout to pick its step.
     */
    View pwdModeLayout, phoneModeLayout, bottomLayout, rootLayout;
    LinearLayout messageLayout;
    TextView titleText, unusedText;
    /**
     * False unless set elsewhere. While false, phone mode runs the old-number step.
     */
    boolean useNewPhone;
    String newMobile;
    private EditText oldPwdEdit, newPwdEdit, confirmPwdEdit, oldCodeEdit, newPhoneEdit, newCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, "请稍候...");
        pwdModeLayout = findViewById(R.id.ll_pwd_mode);
        phoneModeLayout = findViewById(R.id.ll_phone_mode);
        bottomLayout = findViewById(R.id.ll_new_phone);
        rootLayout = findViewById(R.id.ll_result);
        messageLayout = (LinearLayout) findViewById(R.id.ll_error);
        titleText = (TextView) findViewById(R.id.tv_right);
        unusedText = (TextView) findViewById(R.id.tv_result);
        oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        oldCodeEdit = (EditText) findViewById(R.id.et_old_code);
        newPhoneEdit = (EditText) findViewById(R.id.et_new_phone);
        newCodeEdit = (EditText) findViewById(R.id.et_new_code);
        // Any other or missing type opens password mode.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            setTitleText("更换手机");
            phoneModeLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_old_phone)).setText("当前手机：" + prefs.getString("telnumber", ""));
            titleText.setText("下一步");
        } else {
            setTitleText("修改密码");
            pwdModeLayout.setVisibility(View.VISIBLE);
            titleText.setText("完成");
        }
    }

    public void sendOldCode(View v) {
        // The code for the first step goes to the number stored under telnumber, not to typed
        // input.
        sendCode(prefs.getString("telnumber", ""));
    }

    public void sendNewCode(View v) {
        String mobile = newPhoneEdit.getText().toString();
        if (isBlank(mobile)) {
            showMessageBar(messageLayout, "请输入新手机号");
            return;
        }
        sendCode(mobile);
    }

    private void sendCode(String mobile) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("token", prefs.getString("token", ""));
        // Both code requests send type "00".
        params.put("type", "00");
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sms/sendsms.shtml", params, "sms",
                new PasswordErrorCallback(this, this));
    }

    @Override
    public void tvRight(View v) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", prefs.getString("token", ""));
        // Password mode is recognised by its layout being visible, which is set once in onCreate.
        if (pwdModeLayout.getVisibility() == View.VISIBLE) {
            String oldPwd = oldPwdEdit.getText().toString();
            String newPwd = newPwdEdit.getText().toString();
            // Checks run in order: empty fields first, then a mismatch with the confirmation. The
            // first failure shows its message and nothing is sent.
            if (isBlank(oldPwd) || isBlank(newPwd)) {
                showMessageBar(messageLayout, "密码不能为空");
                return;
            }
            if (!newPwd.equals(confirmPwdEdit.getText().toString())) {
                showMessageBar(messageLayout, "两次输入的新密码不一致");
                return;
            }
            // Both passwords pass through PasswordEncoder before going into the request.
            params.put("pwd", PasswordEncoder.encode(oldPwd));
            params.put("newpwd", PasswordEncoder.encode(newPwd));
            progressDialog.show();
            HttpApi.postJsonWithService("/interface/user/updatepwd.shtml", params, "user",
                    new PasswordChangeCallback(this, this));
        } else if (!useNewPhone) {
            String code = oldCodeEdit.getText().toString();
            if (isBlank(code)) {
                showMessageBar(messageLayout, "请输入验证码");
                return;
            }
            // Validates the code against the stored number, not the typed new one.
            params.put("mobile", prefs.getString("telnumber", ""));
            params.put("code", code);
            progressDialog.show();
            HttpApi.postJsonWithService("/interface/user/validmobile.shtml", params, "user",
                    new BindPhoneCallback(this, this));
        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
            // Kept in a field rather than a local, so the typed number outlives this call.
            newMobile = newPhoneEdit.getText().toString();
            String code = newCodeEdit.getText().toString();
            if (isBlank(newMobile) || isBlank(code)) {
                showMessageBar(messageLayout, "请输入新手机号和验证码");
                return;
            }
            params.put("mobile", newMobile);
            params.put("code", code);
            progressDialog.show();
            HttpApi.postJsonWithService("/interface/user/bindmobile.shtml", params, "user",
                    new BindSuccessCallback(this, this));
        }
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
