/*
 * Drives a two-step password reset by phone. getYzm sends or resends an SMS code, and nextStep
 * first posts the phone and code to the validation endpoint, with the reply going to
 * ResetSignCallback. When resetMode is true, nextStep instead checks that the new password and its
 * confirmation match, then posts the encoded password with sign, phone and code to
 * StepSwitchCallback. checkAccountExists asks whether the phone is registered through
 * AccountCheckCallback, and getYzm sends nothing while accountExists is false.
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
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.until.VerifyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

public class FindPwdActivity extends CommonActivity {
    private EditText phoneInput, codeInput, newPwdInput, confirmPwdInput;

    /**
     * Selects the step nextStep runs: false validates the code, true submits the new password.
     */
    boolean resetMode = false;
    /**
     * Defaults to false, so getYzm reports a missing account until this becomes true.
     */
    boolean accountExists;

    LinearLayout phoneLayout, codeLayout, newPwdLayout, confirmLayout, resetLayout;
    TextView getCodeButton, nextButton;

    VerifyCountDownTimer countdownButton;
    private String code, newPwd, confirmPwd;
    /**
     * phone is captured by getYzm; sign is sent with the new password in the reset step.
     */
    String phone, sign;

    /**
     * The first successful check uses the send endpoint, and later ones use resend. The flag lasts
     * as long as this activity instance.
     */
    private boolean smsSent = false;


    private void initViews() {
        prefs = this.getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));

        confirmLayout = (LinearLayout) findViewById(R.id.ll_retrieve_password_confirm_layout);
        resetLayout = (LinearLayout) findViewById(R.id.ll_reset_pwd);
        codeLayout = (LinearLayout) findViewById(R.id.ll_retrieve_password_code_layout);
        newPwdLayout = (LinearLayout) findViewById(R.id.ll_retrieve_password_new_pwd);
        getCodeButton = (TextView) findViewById(R.id.tv_get_verify);
        newPwdInput = (EditText) findViewById(R.id.et_retrieve_password_new_pwd_input);
        confirmPwdInput = (EditText) findViewById(R.id.et_retrieve_password_confirm_pwd_input);
        phoneLayout = (LinearLayout) findViewById(R.id.root_layout);
        phoneInput = (EditText) findViewById(R.id.et_bind_phone_input);
        codeInput = (EditText) findViewById(R.id.et_retrieve_password_verify_input);
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
        nextButton = (TextView) findViewById(R.id.tv_next);
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        // The countdown runs for AppConfig.countdownSeconds converted to milliseconds, ticking
        // every AppConfig.countdownInterval. For example, 60 seconds gives 60000 ms.
        countdownButton = new VerifyCountDownTimer(getCodeButton, AppConfig.countdownSeconds * 1000, AppConfig.countdownInterval,
                getResources().getDrawable(R.drawable.btn_normal_right));
    }

    final void checkAccountExists() {
        Map<String, String> map = new HashMap<>();
        map.put("uname", phone);
        map.put("type", "0");
        progressDialog.show();
        // The check uses the phone value captured by the last getYzm call.
        HttpApi.postJsonWithService("/interface/reg/exists.shtml", map, "register", new AccountCheckCallback(this, this));
    }

    public void getYzm(View v) {
        phone = phoneInput.getText().toString();
        // Checks run in order: fewer than 11 characters, unknown account, blank, no network. The
        // first failure shows its message and nothing is sent; a 10-digit number stops at the
        // first check.
        if (phone.length() < 11) {
            showMessageBar(phoneLayout, "手机格式错误");
        } else if (!accountExists) {
            showMessageBar(phoneLayout, "不存在该账号");
        } else if (isBlank(phone)) {
            showMessageBar(phoneLayout, getString(R.string.account_or_password_is_empty));
        } else if (!isNetworkAvailable(this)) {
            showToast(getString(R.string.please_check_network), 0);
        } else {
            String url;
            if (!smsSent) {
                // The flag flips before the request, so even a failed first send makes the next
                // tap use the resend endpoint.
                smsSent = true;
                url = "/interface/sms/sendsms.shtml";
            } else {
                url = "/interface/sms/resendsms.shtml";
            }

            Map<String, String> map = new HashMap<>();
            map.put("token", prefs.getString("token", ""));
            map.put("mobile", phone);
            // Type "00" and the stored token are sent with both send and resend.
            map.put("type", "00");

            HttpApi.postJsonWithService(url, map, "sms", new CountdownCallback(this, this));
        }
    }

    public void nextStep(View v) {
        if (!resetMode) {
            // phone is the value captured by the last getYzm call, not the current text of the
            // phone field.
            code = codeInput.getText().toString();
            if (!isBlank(phone) && !isBlank(code)) {
                if (!isNetworkAvailable(this)) {
                    showToast(getString(R.string.please_check_network), 0);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("uname", phone);
                    map.put("code", code);
                    HttpApi.postJsonWithService("/interface/login/validforgetpwd.shtml", map, "login", new ResetSignCallback(this, this));
                }
            } else {
                showMessageBar(phoneLayout, getResources().getString(R.string.account_or_password_is_empty));
            }
        } else {
            newPwd = newPwdInput.getText().toString();
            confirmPwd = confirmPwdInput.getText().toString();
            // The code is read again here, so any edit to the code field after validation is what
            // gets sent.
            code = codeInput.getText().toString();
            if (isBlank(newPwd) || isBlank(confirmPwd) || isBlank(code)) {
                showMessageBar(phoneLayout, getResources().getString(R.string.account_or_password_is_empty));
                return;
            }

            // A mismatch stops with a message bar, and nothing is sent.
            if (!newPwd.equals(confirmPwd)) {
                showMessageBar(phoneLayout, getResources().getString(R.string.password_confirm_error));
            } else {
                Map<String, String> map = new HashMap<>();
                // confirmPwd is encoded here; it equals newPwd at this point.
                map.put("newpwd", PasswordEncoder.encode(confirmPwd));
                map.put("sign", sign);
                map.put("uname", phone);
                map.put("code", code);

                HttpApi.postJsonWithService("/interface/login/forgetpwd.shtml", map, "login", new StepSwitchCallback(this, this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.clearState();
        setContentView(R.layout.activity_reset_pwd);
        setTitleText("忘记登录密码");
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void toLogin(View v) {
        this.startActivity(new Intent(this, LoginActivity.class));
        // finish() removes this screen, so Back does not return to the reset form.
        finish();
    }
}
