/*
 * Two-step registration screen. getYzm sends an SMS code for the typed phone number and starts a
 * countdown on the SMS button, and nextTip switches steps once verified is set. complete checks
 * both password fields, then btnRegester either warns about the unaccepted agreement or calls
 * submitRegister, which posts the phone number, both encoded passwords and the code. phoneNumber
 * is captured only in getYzm, so a code must be requested before registration or login can use it.
 * Non-private fields are package-visible to other classes in this package.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.until.VerifyCountDownTimer;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;

import java.util.HashMap;

public class RegesterActivity extends CommonActivity {
    ImageView passwordToggleIcon;
    ImageView clearPhoneIcon;
    TextView submitButton;
    TextView errorTip;
    private TextView smsButton;
    private TextView agreementLink;
    EditText passwordInput;
    EditText smsCodeInput;
    EditText phoneInput;
    private EditText confirmPasswordInput;
    private LinearLayout step1Layout;
    private LinearLayout step2Layout;
    private LinearLayout buttonLayout;
    private ImageView agreeIcon;

    /**
     * Counts down on smsButton, ticking every smsCountdownInterval ms; with smsCountdownSeconds of
     * 60 it would run for 60 * 1000 = 60000 ms.
     */
    private VerifyCountDownTimer smsTimer;

    /**
     * The agreement starts as accepted; choice inverts it together with the check icon.
     */
    boolean agreed = true;
    private boolean passwordVisible = false;
    /**
     * verified gates nextTip, and smsSent picks between the send and resend endpoints.
     */
    boolean verified = false;
    boolean smsSent = false;

    UserInfoBean userInfo;
    String phoneNumber;
    private String smsCode;
    String password;
    private String confirmPassword;


    /**
     * Must run after setContentView. Besides binding views, it builds the countdown timer and the
     * watchers on the phone, password and code fields.
     */
    private void initViews() {
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.login_loading));
        submitButton = (TextView) findViewById(R.id.btn_submit);
        smsButton = (TextView) findViewById(R.id.button_sms);
        errorTip = (TextView) findViewById(R.id.tv_res_msg);
        agreementLink = (TextView) findViewById(R.id.agreement_term);
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        step1Layout = (LinearLayout) findViewById(R.id.ll_regester);
        step2Layout = (LinearLayout) findViewById(R.id.ll_pwd);
        agreeIcon = (ImageView) findViewById(R.id.rem_img_selected);
        clearPhoneIcon = (ImageView) findViewById(R.id.username_clear);
        passwordToggleIcon = (ImageView) findViewById(R.id.pwd_visiable_hide);
        phoneInput = (EditText) findViewById(R.id.edit_username);
        smsCodeInput = (EditText) findViewById(R.id.et_verify_cd);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        confirmPasswordInput = (EditText) findViewById(R.id.edit_password_confirm);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
        // 验证码按钮倒计时，结束前不能再次点击
        smsTimer = new VerifyCountDownTimer(smsButton, AppConfig.smsCountdownSeconds * 1000, AppConfig.smsCountdownInterval);
        clearPhoneIcon.setOnClickListener(new ClearAccountClickListener(this));
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        passwordInput.addTextChangedListener(new RegPasswordTextWatcher(this));
        smsCodeInput.addTextChangedListener(new RegisterInputWatcher(this));
    }

    /**
     * Reads the passwords and the code fresh from the fields, but uses phoneNumber from the last
     * getYzm call, so editing the phone afterwards does not change what is registered. Each
     * password goes through PasswordEncoder separately, and requesturl and requestip are sent
     * empty. Without a network nothing is sent and the tip is shown for 3000 ms.
     */
    final void submitRegister() {
        if (!isNetworkAvailable(this)) {
            errorTip.setText(getString(R.string.network_err_tip));
            errorTip.setVisibility(View.VISIBLE);
            hideViewDelayed(errorTip, 3000L);
        } else {
            password = passwordInput.getText().toString();
            smsCode = smsCodeInput.getText().toString();
            confirmPassword = confirmPasswordInput.getText().toString();
            HashMap params = new HashMap();
            params.put("uname", phoneNumber);
            params.put("pwd", PasswordEncoder.encode(password));
            params.put("pwd2", PasswordEncoder.encode(confirmPassword));
            params.put("code", smsCode);
            params.put("requesturl", "");
            params.put("requestip", "");
            progressDialog.show();
            HttpApi.postJsonWithService("/interface/reg/register.shtml", params, "register", new RegisterCallback(this,this));
        }
    }

    /**
     * Logs in with phoneNumber and password as last stored by getYzm and complete or
     * submitRegister. It uses the same encoding, type "0" and local IP as the login screen, and
     * the reply goes to RegisterResponseHandler.
     */
    final void login() {
        String clientIP = getLocalIpAddress();
        errorTip.setVisibility(View.INVISIBLE);
        userInfo = new UserInfoBean();
        userInfo.setUname(phoneNumber);
        userInfo.setPwd(PasswordEncoder.encode(password));
        userInfo.setType("0");
        userInfo.setRequestid(clientIP);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/login/login.shtml", userInfo, "login", new RegisterResponseHandler(this,this));
    }

    public void btnLogin(View view) {
        finish();
    }

    /**
     * When the agreement is unticked, no request is sent. A dialog instead offers to continue via
     * RegisterBackClickListener or to read the agreement via DisclaimerClickListener.
     */
    public void btnRegester(View view) {
        if (!agreed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("由于没有同意协议，部分操作将受限");
            builder.setPositiveButton("确定", new RegisterBackClickListener(this));
            builder.setNegativeButton("先看看协议", new DisclaimerClickListener(this));
            builder.show();
        } else {
            submitRegister();
        }
    }

    public void choice(View view) {
        if (agreed) {
            agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_unselected));
            agreed = !agreed;
        } else {
            agreeIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_selected));
            agreed = !agreed;
        }
    }

    /**
     * Both password fields must be non-blank before registering; btnRegester never reads its view
     * argument, so null is passed.
     */
    public void complete(View view) {
        password = passwordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();
        if (!isBlank(password) && !isBlank(confirmPassword)) {
            btnRegester(null);
        } else {
            errorTip.setText(getResources().getString(R.string.login_error));
            errorTip.setVisibility(View.VISIBLE);
            hideViewDelayed(errorTip, 3000L);
        }
    }

    /**
     * A blank phone number or a missing network shows the tip for 3000 ms and sends nothing.
     */
    public void getYzm(View view) {
        phoneNumber = phoneInput.getText().toString();
        if (isBlank(phoneNumber)) {
            errorTip.setText(getResources().getString(R.string.login_error));
            errorTip.setVisibility(View.VISIBLE);
            hideViewDelayed(errorTip, 3000L);
        } else if (!isNetworkAvailable(this)) {
            errorTip.setText(getString(R.string.network_err_tip));
            errorTip.setVisibility(View.VISIBLE);
            hideViewDelayed(errorTip, 3000L);
        } else {
            String url;
            // smsSent is set before the request, so even a failed first send makes later taps use
            // the resend endpoint: the first tap calls sendsms, the second and later ones
            // resendsms.
            if (!smsSent) {
                smsSent = true;
                url = "/interface/sms/sendsms.shtml";
            } else {
                url = "/interface/sms/resendsms.shtml";
            }
            // The countdown starts before any response arrives, whether or not the send succeeds.
            smsTimer.start();
            String telNumber = phoneInput.getText().toString();
            HashMap params = new HashMap();
            params.put("mobile", telNumber);
            params.put("type", "00");
            progressDialog.show();
            HttpApi.postJsonWithService(url, params, "sms", new RegisterCheckHandler(this,this));
        }
    }

    @Override
    public void gotoDisclaimer(View view) {
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://rules.shop.example/_common/rules/user-agreement");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    public void nextTip(View view) {
        // Only when verified is true and a code has been typed does the screen hide step2Layout
        // and show step1Layout; the code is not sent anywhere here.
        if (verified) {
            smsCode = smsCodeInput.getText().toString();
            if (isBlank(smsCode)) {
                showToast(getString(R.string.login_error), Toast.LENGTH_SHORT);
            } else {
                step2Layout.setVisibility(View.GONE);
                step1Layout.setVisibility(View.VISIBLE);
            }
        } else {
            errorTip.setText("验证未通过");
            errorTip.setVisibility(View.VISIBLE);
            hideViewDelayed(errorTip, 3000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_regester);
        initViews();
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        // Stops the countdown so it does not keep updating smsButton after the screen is gone.
        smsTimer.cancel();
        smsTimer=null;
        smsButton=null;
        errorTip=null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back simply finishes this screen and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Flips the flag and changes the icon and input type together, as on the login screen. Only
     * the first password field is affected; the confirmation field keeps its type.
     */
    public void setVisiable(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            passwordToggleIcon.setImageResource(R.drawable.eye_open);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordToggleIcon.setImageResource(R.drawable.eye_close);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
    }
}
