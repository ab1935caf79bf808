/*
 * Second step of password recovery: the screen requests an SMS code for the username passed in the
 * intent, then submits the new password together with that code. The username, sign and cardno
 * extras are sent back unchanged with the reset request. The public methods that take a View are
 * the screen's UI entry points. SmsCodeHandler and ResetPasswordHandler receive the replies and
 * reach back into errorTipLayout, formLayout and successLayout, which is why those fields are
 * package-visible. onDestroy cancels pending requests and the countdown.
 */
package com.LANBEVIA.bdbconsumer.main.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.VerifyCountDownTimer;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

import java.util.HashMap;
import java.util.Map;

/*
  * 类名称：SetNewPwdActivity
  * 类描述：获取验证码并输入新密码
  */
public class SetNewPwdActivity extends CommonActivity {

    private EditText newPwdEdit, confirmPwdEdit, codeEdit;
    private TextView errorText, successText;
    LinearLayout formLayout, successLayout, errorTipLayout;//提示文字布局
    private String sign, cardNo;
    private TextView sendCodeButton;
    private VerifyCountDownTimer countDownButton;// 计时器


    private String username;
    private String newPwd;
    private String confirmPwd;
    private String code;
    /**
     * Toggled by setVisiable; it starts false, so the first click switches both fields to visible
     * text.
     */
    private boolean passwordVisible = false;

    private boolean smsSent = false;// 标识验证码短信是否已发送


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearState();// 清空状态信息
        setContentView(R.layout.activity_set_new_pwd);
        super.setTitleText(getResources().getString(R.string.select_backpwd));
        initViews();


    }

    private void initViews() {
        // Binds the inherited prefs field to the private "user_info" preferences file, the same
        // file VisitingCardActivity reads.
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Any of these extras is null if the starting intent omits it; only username is checked,
        // and only in getYzm.
        username = this.getIntent().getStringExtra("username");
        sign = this.getIntent().getStringExtra("sign");
        cardNo = this.getIntent().getStringExtra("cardno");
        errorTipLayout = (LinearLayout) findViewById(R.id.myorder_loadfailed);

        codeEdit = (EditText) findViewById(R.id.yzm_edittext);
        newPwdEdit = (EditText) findViewById(R.id.new_password);
        confirmPwdEdit = (EditText) findViewById(R.id.new_password2);
        sendCodeButton = (TextView) findViewById(R.id.second_temp_tv);

        // 设置计时器的按钮和秒数、更新间隔
        countDownButton = new VerifyCountDownTimer(sendCodeButton, AppConfig.countdownSeconds * 1000, AppConfig.countdownInterval, getResources()
                .getDrawable(R.drawable.personalinfo_select_time_bg));

        successLayout = (LinearLayout) findViewById(R.id.successLayout);
        formLayout = (LinearLayout) findViewById(R.id.formLayout);
        errorText = (TextView) findViewById(R.id.tv_res_msg);
        successText = (TextView) findViewById(R.id.tv_success);

    }

    /**
     * 回到首页事件
     *
     * @param view
     */
    @Override
    public void completeDoc(View view) {
        startActivity(new Intent(SetNewPwdActivity.this, MainFragmentActivity.class));
        SetNewPwdActivity.this.finish();
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    public void getYzm(View view) {


        // The username comes only from the intent, so a blank value means no code can be requested
        // from this screen at all.
        if (isBlank(username)) {
            showMessageBar(errorTipLayout, getString(R.string.enter_can_not_null));
            return;
        }
        if (!isNetworkAvailable(this)) {
            showToast(getString(R.string.network_check), Toast.LENGTH_SHORT);
            return;
        }
        String url;
        // The first request goes to the send endpoint and every later one to the resend endpoint.
        // The flag is set before the request is made, so a failed first send still makes the next
        // attempt a resend.
        if (!smsSent) {// 短信第一次发送
            smsSent = true;
            url = "/interface/sms/sendsms.shtml";
        } else {
            url = "/interface/sms/resendsms.shtml";
        }
        // The button is greyed and the countdown started before the request is posted, whatever
        // the request's outcome turns out to be.
        sendCodeButton.setBackgroundColor(getResources().getColor(R.color.color_BBBBBB));
        countDownButton.start();// 开始计时
        Map<String, String> params = new HashMap<String, String>();

        params.put("mobile", username);
        params.put("type", "00");
        // Replies go to SmsCodeHandler, which only acts when the status is not "0".
        HttpApi.postJsonWithService(url, params, "sms", new SmsCodeHandler(this, this));


    }

    /**
     * 点击下一步提交新密码与验证码
     */
    public void nextTip(View view) {

        newPwd = newPwdEdit.getText().toString();
        confirmPwd = confirmPwdEdit.getText().toString();
        code = codeEdit.getText().toString();

        // The blank checks come first, so empty input never reaches the mismatch message.
        if (isBlank(newPwd) || isBlank(confirmPwd) || isBlank(code)) {
            showMessageBar(errorTipLayout, getResources().getString(R.string.enter_can_not_null));
        } else if (!newPwd.equals(confirmPwd)) {
            showMessageBar(errorTipLayout, getResources().getString(R.string.selectwd_tip));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            // confirmPwd is sent, and it equals newPwd once the check above has passed.
            params.put("newpwd", confirmPwd);
            params.put("sign", sign);
            params.put("username", username);
            params.put("cardno", cardNo);
            params.put("code", code);
            HttpApi.postJsonWithService("/interface/login/forgetpwd.shtml", params, "login", new ResetPasswordHandler(this, this));
        }
    }


    @Override
    protected void onDestroy() {
        // The countdown is cancelled through countDownButton before that field is set to null, and
        // super.onDestroy runs last.
        HttpApi.cancelRequests(this);
        countDownButton.cancel();
        countDownButton = null;
        sendCodeButton = null;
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

    /**
     * Checks the two password fields locally and shows the success layout without sending any
     * request. Blank fields or a mismatch put a message in errorText and return early.
     */
    public void setFinish(View view) {
        String pwd1 = newPwdEdit.getText().toString();
        String pwd2 = confirmPwdEdit.getText().toString();

        if (isBlank(pwd1) || isBlank(pwd2)) {
            errorText.setText("输入不能为空");
            errorText.setVisibility(View.VISIBLE);
            return;
        } else if (!pwd1.equals(pwd2)) {
            errorText.setText("两次密码不一致");
            errorText.setVisibility(View.VISIBLE);
            return;
        }

        formLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        super.setTitleText("找回密码成功");
        successText.setText("密码修改成功");
    }


    /**
     * Each call flips passwordVisible and then resets the input types of both password fields to
     * match the new state.
     */
    public void setVisiable(View view) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            newPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        }
    }

}
