/*
 * Binds a mobile number to the logged-in account using an SMS code and a new password. getYzm
 * checks the number and the network, then asks the server to send a code. bindSure reads all three
 * inputs, checks that none is blank and that the agreement box is ticked, then bindMobile posts
 * them with the stored token. bindMobile reads the mobile, password and code fields that bindSure
 * fills, so bindSure must run first; responses go to callback objects that receive this activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.until.VerifyCountDownTimer;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description			：        绑定手机号界面
 */
public class BindOtherAcountActivity extends CommonActivity {

    // ＨＴＴＰ请求参数
    // 手机号
    private String mobile;
    // 密码
    private String password;
    // 验证码
    private String smsCode;

    /**发送验证码*/
    TextView sendCodeButton;
    /**密码可见与不可见之间切换*/
    ImageView passwordToggle;
    /**获取验证码计时*/
    VerifyCountDownTimer countDownTimer;
    /**手机号的输入框*/
    EditText mobileInput;
    /**界面整体布局*/
    LinearLayout rootLayout;
    /**跳转到协议界面*/
    private TextView agreementLink;
    /**同意协议的单选框图标*/
    private ImageView agreementIcon;
    /**用户输入的验证码输入框*/
    private EditText codeInput;
    /**设置密码的输入框*/
    private EditText passwordInput;
    /**清空输入框的图标*/
    ImageView clearIcon;
    /**用户同意协议标位*/
    private boolean isAgreed = true;
    /**密码是否可见*/
    private boolean isPasswordVisible = false;
    /**请求发送验证码的URL*/
    String smsUrl = "/interface/sms/sendsms.shtml";


    private void initViews() {
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_now));
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        sendCodeButton = (TextView) findViewById(R.id.sendCodeButton);
        agreementLink = (TextView) findViewById(R.id.agreementLink);
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementIcon = (ImageView) findViewById(R.id.defaultFlagIcon);
        clearIcon = (ImageView)findViewById(R.id.clearIcon);
        passwordToggle = (ImageView) findViewById(R.id.passwordToggle);
        // The mobile input and the agreement icon are looked up by the ids noteNameInput and
        // defaultFlagIcon.
        mobileInput = (EditText) findViewById(R.id.noteNameInput);
        codeInput = (EditText) findViewById(R.id.codeInput);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        // The timer runs for SMS_COUNTDOWN_SECONDS converted to milliseconds, ticks every
        // SMS_COUNTDOWN_INTERVAL, and drives the send-code button with the given background.
        countDownTimer = new VerifyCountDownTimer(sendCodeButton, AppConfig.SMS_COUNTDOWN_SECONDS * 1000, AppConfig.SMS_COUNTDOWN_INTERVAL,
            getResources().getDrawable(R.drawable.bg_btn_security_code_down));
        sendCodeButton.setClickable(true);
        clearIcon.setOnClickListener(new BindAccountClearClickListener(this));
        mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    final void bindMobile() {
        // Sends the token, code, mobile and encoded password as a plain map; the password goes
        // through PasswordEncoder before it is posted. Uses the values last stored by bindSure.
        Map<String,Object> data=new HashMap<String,Object>();
        data.put("token", prefs.getString("token", ""));
        data.put("code",smsCode);
        data.put("mobile",mobile);
        data.put("pwd", PasswordEncoder.encode(password));
        progressDialog.show();
        HttpApi.postJson("/interface/login/bindmobile.shtml",data,new BindAccountBindCallback(this,this));
    }

    /**
     * 绑定账号
     * @param v
     */
    public void bindSure(View v) {
        // 获取编辑框数据
        mobile = mobileInput.getText().toString();
        smsCode = codeInput.getText().toString();
        password = passwordInput.getText().toString();
        // 校验是否通过
        if (isBlank(mobile)){
            showMessageBar(rootLayout, getResources().getString(R.string.not_blank));
        }else if(isBlank(smsCode)) {
            showMessageBar(rootLayout, getResources().getString(R.string.not_blank));
        }else if(isBlank(password)) {
            showMessageBar(rootLayout, getResources().getString(R.string.not_blank));
        }
        // 校验通过
        else {
           // 如果没有同意
            if(!isAgreed){
                // 弹窗提示
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("由于没有同意协议，部分操作将受限");
                dialog.setPositiveButton("确定", new BindAccountConfirmListener(this));
                dialog.setNegativeButton("先看看协议", new BindAccountDisclaimerListener(this));
                dialog.show();
            } else{
                bindMobile();
            }
        }
    }

    public void choice(View v) {
        // isAgreed starts true, so the first tap shows the unchecked icon and sets it false.
        if (isAgreed) {
            agreementIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.btn_unchecked));
        } else {
            agreementIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.btn_checked));
        }
        isAgreed = !isAgreed;
    }

    /**
     * 获取验证码
     * @param v
     */
    public void getYzm(View v) {
        // 获取输入数据
        mobile = mobileInput.getText().toString();
        password = passwordInput.getText().toString();
        // 判断手机号是否为空
        if(isBlank(mobile)){
            showMessageBar(rootLayout, getString(R.string.not_blank));
        }
        // 是否有网络
        else if(!isNetworkAvailable(this)){
            showMessageBar(rootLayout, getString(R.string.no_network));
        }
        // 所有条件通过开始发送请求
        else {
            progressDialog.show();
            Map<String,Object> smsData=new HashMap<String,Object>();
            smsData.put("mobile",mobile);
            smsData.put("type","00");
            HttpApi.postJsonWithService(smsUrl,smsData,"sms",new BindAccountSmsCallback(this,this));
        }
    }

    /**
     * 跳转到协议
     * @param v
     */
    @Override
    public void gotoDisclaimer(View v){
        // Opens the agreement page in ADActivity, passing its address in the "param" extra.
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://consumer.example/_common/rules/user-agreement");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onStatusChanged(R.color.header_bg);
        setContentView(R.layout.activity_bindacount);
        setTitleText(getResources().getString(R.string.bindmobile));
        initViews();
    }

    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        ViewRecycler.recycle(agreementIcon);
        ViewRecycler.recycle(clearIcon);
        ViewRecycler.recycle(passwordToggle);
        // Cancels the countdown so it stops updating the button after destroy.
        countDownTimer.cancel();
        countDownTimer = null;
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

    public void setVisiable(View v){
        // Switches between visible and masked password input, with the toggle icon to match.
        // isPasswordVisible starts false, so the first tap reveals the password.
        isPasswordVisible = !isPasswordVisible;
        if (isPasswordVisible) {
            passwordToggle.setImageResource(R.drawable.ic_login_rm);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordToggle.setImageResource(R.drawable.ic_login_un_rm);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
    @Override
    public void tvRight(View v) {
        // Skips binding: opens the main screen and finishes this one, so pressing back does not
        // return here.
        startActivity(new Intent(this, MainFragmentActivity.class));
        finish();
    }
}
