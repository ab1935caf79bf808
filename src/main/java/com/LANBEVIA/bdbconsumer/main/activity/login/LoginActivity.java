/*
 * Login screen that signs a user in with account and password or through WeChat authorization.
 * initViews restores the account and password from the "user_info" preferences and attaches click
 * handlers and text watchers that live in separate classes. login() posts the credentials to the
 * login service with a LoginCallback. otherLogin instead posts to "/wx/gzinfo" with an
 * AppIdCallback, and wechatAuthorize sends the WeChat SendAuth request. The loading dialog is
 * shown before each request and is closed here when the WeChat request cannot go out or the screen
 * stops.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginActivity extends CommonActivity {
    EditText passwordInput;
    EditText accountInput;
    private ImageView rememberIcon;
    ImageView passwordVisibilityIcon;
    ImageView clearAccountIcon;

    TextView errorText;
    private Button loginButton;
    private Button wechatLoginButton;
    private TextView registerLink;
    private TextView treatyLink;
    private TextView privacyLink;
    /**
     * choice() inverts this right after drawing the icon, so it holds the opposite of what the
     * remember icon shows.
     */
    boolean rememberChecked = false;
    private boolean passwordVisible = false;

    UserInfoBean userInfo;
    String userName;
    /**
     * Starts as the stored "pwd" value; login() compares it with that value to choose between
     * sending it as is and encoding it.
     */
    String savedPassword;
    /**
     * Holds a reference to this activity and is dropped in onDestroy.
     */
    private View.OnClickListener clickListener = new LoginClickListener(this);

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI wxApi;
    String appId;
    // 授权信息
    private String wechatScope = "snsapi_userinfo";

    private void initViews() {
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.login_loading));
        prefs.getString("telnumber", "");
        savedPassword = prefs.getString("pwd", "");
        accountInput = (EditText) findViewById(R.id.edit_username);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        rememberIcon = (ImageView) findViewById(R.id.rem_img_selected);
        clearAccountIcon = (ImageView) findViewById(R.id.username_clear);
        passwordVisibilityIcon = (ImageView) findViewById(R.id.pwd_visiable_hide);
        errorText = (TextView) findViewById(R.id.tv_res_msg);
        registerLink = (TextView) findViewById(R.id.regester);
        privacyLink = (TextView) findViewById(R.id.privacy);
        treatyLink = (TextView) findViewById(R.id.treaty);
        loginButton = (Button) findViewById(R.id.btn_login);
        wechatLoginButton = (Button) findViewById(R.id.btn_submit);

        rememberIcon.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        registerLink.setOnClickListener(clickListener);
        // A stored password pre-fills the field, marks remember as checked and shows the
        // visibility toggle.
        if (!isBlank(savedPassword)) {
            passwordInput.setText(savedPassword);
            rememberChecked = true;
            passwordVisibilityIcon.setVisibility(View.VISIBLE);
        }
        // The account is restored only when the "isRemeber" flag is set, independently of the
        // password above.
        if (prefs.getBoolean("isRemeber", false)) {
            accountInput.setText(prefs.getString("username", ""));
            rememberChecked = true;
            passwordVisibilityIcon.setVisibility(View.VISIBLE);
        }
        // Example: with a saved password the flag is true here, so choice() draws check_selected
        // and leaves the flag false; with nothing saved it draws check_unselected and leaves it
        // true.
        choice();
        registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        treatyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        clearAccountIcon.setOnClickListener(new ClearInputClickListener(this));
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    final void choice() {
        if (!rememberChecked) {
            rememberIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_unselected));
            rememberChecked = !rememberChecked;
        } else {
            rememberIcon.setImageDrawable(getResources().getDrawable(R.drawable.check_selected));
            rememberChecked = !rememberChecked;
        }
    }

    final void wechatAuthorize(String wxAppId) {
        // Resets the stored "isbind" flag to "0" with a synchronous commit before authorization
        // starts.
        SharedPreferences.Editor Flags = prefs.edit();
        Flags.putString("isbind", "0");
        Flags.commit();
        // The API object is created on the first call and reused afterwards.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);
        }
        // 注册微信
        wxApi.registerApp(wxAppId);
        // When WeChat is not installed, or sendReq reports failure, the only thing done is closing
        // the loading dialog.
        if (!wxApi.isWXAppInstalled()) {
            progressDialog.dismiss();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // "snsapi_userinfo" asks WeChat for permission to read the user's profile, not just
            // the openid.
            req.scope = wechatScope;
            // WeChat returns the state string unchanged in its response.
            req.state = "wechat_sdk_demo_test";
            if (!wxApi.sendReq(req)) {
                progressDialog.dismiss();
            }
        }
    }

    private void loadWechatInfo() {
        // No field is set on the bean before it is posted.
        userInfo = new UserInfoBean();
        progressDialog.show();
        HttpApi.postJsonWithService("/wx/gzinfo", userInfo, "weixin", new AppIdCallback(this,this));
    }

    final void login() {
        // The device's local IP is sent as the request id.
        String clientIP = getLocalIpAddress();
        // Hides the message from an earlier failed attempt before the new request.
        errorText.setVisibility(View.INVISIBLE);
        userInfo = new UserInfoBean();
        userInfo.setUname(userName);
        // "pwd" holds the digest that registration stored; a field still showing it is sent as is.
        userInfo.setPwd(savedPassword.equals(prefs.getString("pwd", "")) ? savedPassword : PasswordEncoder.encode(savedPassword));
        // Type "0" is the same value the registration follow-up screen uses for its login.
        userInfo.setType("0");
        userInfo.setRequestid(clientIP);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/login/login.shtml", userInfo, "login", new LoginCallback(this,this));
    }

    /**
     * Opens the in-app page for the privacy rules URL with the privacy title.
     */
    public void condition(View view) {
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://rules.shop.example/_common/rules/treasure/privacy");
        intent.putExtra("title", getResources().getString(R.string.register_privacy));
        startActivity(intent);
    }

    public void forgetPwd(View view) {
        Intent intent = new Intent(this, FindPwdActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set.
        clearState();
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Pending requests tied to this activity are cancelled before the fields below are nulled,
        // since the callbacks were given this activity.
        HttpApi.cancelRequests(this);
        errorText=null;
        registerLink=null;
        privacyLink=null;
        treatyLink=null;
        accountInput = null;
        passwordInput = null;
        rememberIcon=null;
        clearAccountIcon=null;
        passwordVisibilityIcon=null;
        clickListener=null;
        userInfo=null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back goes to the main screen and finishes this one, instead of returning to the previous
        // screen; the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent(this, MainFragmentActivity.class);
            startActivity(intent);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog when the screen is no longer visible, so it is not left open
        // over another activity.
        progressDialog.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View focused = getCurrentFocus();
        // With nothing focused there is no keyboard to hide, so the touch is handled normally.
        if (focused == null) {
            return super.onTouchEvent(event);
        }
        // A touch that no view consumes hides the soft keyboard; the return value is whether the
        // hide request was handled.
        return ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    /**
     * Entry point for WeChat login, which starts by fetching data from the WeChat info endpoint.
     */
    public void otherLogin(View view) {
        loadWechatInfo();
    }

    /**
     * Opens the in-app page for the treaty rules URL with the treaty title.
     */
    public void privacy(View view) {
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://rules.shop.example/_common/rules/treasure/treaty");
        intent.putExtra("title", getResources().getString(R.string.register_treaty));
        startActivity(intent);
    }

    /**
     * Each call flips passwordVisible and switches both the eye icon and the field's input type.
     */
    public void setVisiable(View view) {
        passwordVisible = !passwordVisible;
        // The visible state uses the visible-password variation, while the hidden state combines
        // the text class with the password variation so characters are masked.
        if (passwordVisible) {
            passwordVisibilityIcon.setImageResource(R.drawable.eye_open);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordVisibilityIcon.setImageResource(R.drawable.eye_close);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
    }
}
