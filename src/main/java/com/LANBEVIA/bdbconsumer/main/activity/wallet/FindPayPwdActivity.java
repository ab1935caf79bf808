/*
 * Resets the payment password through two requests to the server. The user asks for an SMS code
 * (the first tap sends it, later taps resend it), enters the code and the ID card number, and next
 * posts them to the validation endpoint. submitNewPassword then posts the encoded new password
 * together with the card number, the code and a signature, so newPassword and signature must be
 * set before it runs. The phone number comes from the stored user info and is shown masked; when
 * it is missing, the login prompt appears instead.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.entity.PayPwdBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.until.VerifyCountDownTimer;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputView;

import java.util.HashMap;

public class FindPayPwdActivity extends CommonActivity {
    String newPassword;
    int step = 1;
    private String code;
    private String cardNo;
    private EditText codeEdit;
    private EditText cardEdit;
    private TextView phoneText;
    PayPwdBean payPwdBean;
    /**
     * False until the first code request; it decides between the send and the resend endpoints.
     */
    private boolean codeSent = false;
    private PasswordInputView passwordInput;
    String signature;
    LinearLayout errorLayout;
    LinearLayout phoneRow;
    LinearLayout codeRow;
    LinearLayout cardRow;
    private String telNumber;
    TextView sendCodeButton;
    TextView hintText;
    VerifyCountDownTimer countDownHelper;
    String extraText;

    private void initViews() {
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        passwordInput = (PasswordInputView) findViewById(R.id.pwd_input);
        telNumber = prefs.getString("telnumber", "");
        phoneRow = (LinearLayout) findViewById(R.id.ll_phone);
        codeRow = (LinearLayout) findViewById(R.id.ll_code);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        cardRow = (LinearLayout) findViewById(R.id.ll_card);
        phoneText = (TextView) findViewById(R.id.tv_tel);
        codeEdit = (EditText) findViewById(R.id.et_code);
        hintText = (TextView) findViewById(R.id.tv_read_notes);
        cardEdit = (EditText) findViewById(R.id.et_cardno);
        sendCodeButton = (TextView) findViewById(R.id.tv_send);
        // The countdown length is COUNT_DOWN_SECONDS converted to milliseconds and ticks at
        // COUNT_DOWN_INTERVAL, using gray for the send button. It is only created here.
        countDownHelper = new VerifyCountDownTimer(sendCodeButton, AppConfig.COUNT_DOWN_SECONDS * 1000, AppConfig.COUNT_DOWN_INTERVAL, getResources().getColor(R.color.gray));
        if (isBlank(telNumber)) {
            showLoginPrompt();
        } else {
            // Shows the first seven characters followed by four asterisks and 不可修改 (cannot be
            // changed); an 11-digit number keeps its last four digits hidden.
            phoneText.setText(telNumber.substring(0, 7) + "****（不可修改）");
        }
        passwordInput.addTextChangedListener(new FindPayPwdTextWatcher(this));
    }

    /**
     * Hides the keyboard before clearing the entered password.
     */
    final void resetPasswordInput() {
        hideKeyboard();
        passwordInput.clearPassword();
    }

    /**
     * newPassword goes through PasswordEncoder before it is sent. The code and card number are the
     * values that next stored.
     */
    final void submitNewPassword() {
        payPwdBean = new PayPwdBean();
        payPwdBean.setToken(prefs.getString("token", ""));
        payPwdBean.setCardno(cardNo);
        payPwdBean.setNewpwd(PasswordEncoder.encode(newPassword));
        payPwdBean.setUname(prefs.getString("username", ""));
        payPwdBean.setSign(signature);
        payPwdBean.setCode(code);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/cash/forgetpaypwd", payPwdBean, "cash", new FindPayPwdVerifyCallback(this, this));
    }

    /**
     * Returns null, not an empty string, when nothing has been typed.
     */
    final String getPasswordInput() {
        String passwordStr = passwordInput.getText().toString();
        if (isBlank(passwordStr)) {
            return null;
        }

        return passwordStr;
    }

    /**
     * Both back and backToDeal open WalletActivity and close this screen rather than returning to
     * the previous one.
     */
    @Override
    public void back(View view) {
        startActivity(new Intent(this, WalletActivity.class));
        finish();
    }

    public void backToDeal(View view) {
        startActivity(new Intent(this, WalletActivity.class));
        finish();
    }

    /**
     * Each tap creates a new loading dialog. codeSent is set before the request is posted, so
     * every tap after the first uses the resend endpoint even if the first send failed. The
     * request type is "00".
     */
    public void getYzm(View view) {
        if (isBlank(telNumber)) {
            showLoginPrompt();
        } else {
            progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading_data));
            progressDialog.show();
            String url;
            if (!codeSent) {
                codeSent = true;
                url = "/interface/sms/sendsms.shtml";
            } else {
                url = "/interface/sms/resendsms.shtml";
            }
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mobile", prefs.getString("telnumber", ""));
            params.put("token", prefs.getString("token", ""));
            params.put("type", "00");
            HttpApi.postJsonWithService(url, params, "sms", new SendCodeCallback(this, this));
        }
    }

    /**
     * The keyboard is hidden through the password input's window token, and only when the input
     * method manager reports it is active.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The loading dialog is shown before the checks and dismissed by whichever check fails. The
     * checks run in order (phone, code, card number), and only the first failure's message
     * appears. code and cardNo stay in fields for submitNewPassword to send later.
     */
    public void next(View view) {
        progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading_data));
        progressDialog.show();
        code = codeEdit.getText().toString();
        cardNo = cardEdit.getText().toString();
        if (isBlank(telNumber)) {
            showMessageBar(errorLayout, "手机号不能为空");
            progressDialog.dismiss();
        } else if (isBlank(code)) {
            showMessageBar(errorLayout, "请输入验证码");
            progressDialog.dismiss();
        } else if (isBlank(cardNo)) {
            showMessageBar(errorLayout, "请输入实名认证的身份证号");
            progressDialog.dismiss();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("uname", prefs.getString("username", ""));
            params.put("code", code);
            params.put("cardno", cardNo);
            params.put("token", prefs.getString("token", ""));
            HttpApi.postJsonWithService("/interface/cash/validforgetpaypwd", params, "cash", new VerifyCodeCallback(this, this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_find_payment);
        setTitleText(getResources().getString(R.string.find_payment));
        initViews();
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        cardEdit = null;
        passwordInput = null;
        countDownHelper.cancel();
        sendCodeButton = null;
        countDownHelper = null;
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
}
