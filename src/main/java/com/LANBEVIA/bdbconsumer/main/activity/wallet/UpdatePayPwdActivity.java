/*
 * Changes the payment password through a six-digit input that drives a staged flow. The step field
 * selects the stage: 0 posts the old password for validation, 1 takes the new password twice, and
 * 2 posts the update with both encoded passwords and a sign. Each complete entry is handled in the
 * text watcher, and the field is then cleared for the next one. Server replies go to callback
 * classes that receive this activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.PayPwdBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePayPwdActivity extends CommonActivity {
	private PasswordInputView pwdInput;
	/**
	 * These hold the raw entries; they are encoded only when put into a request.
	 */
	String oldPwd, newPwd, confirmPwd;
	int step = 0;
	/**
	 * Within step 1 this is true until the first new-password entry is taken, after which the next
	 * entry counts as the confirmation.
	 */
	private boolean firstStep = true;
	/**
	 * Counts confirmation mismatches; after three, further confirmation entries in step 1 are
	 * ignored.
	 */
	private int retryCount = 0;
	LinearLayout step1Layout, step2Layout;
	LinearLayout rootLayout;
	String sign;
	TextView forgetLink, hintLabel;
	PayPwdBean payPwdBean;
	private void initViews() {
		pwdInput = (PasswordInputView) findViewById(R.id.update_pwd_input);
		step1Layout = (LinearLayout) findViewById(R.id.update_pwd_layout1);
		rootLayout = (LinearLayout) findViewById(R.id.wallet_layout);
		step2Layout = (LinearLayout) findViewById(R.id.update_pwd_layout2);
		hintLabel = (TextView) findViewById(R.id.update_pwd_hint);
		forgetLink = (TextView) findViewById(R.id.update_pwd_forget);
		forgetLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetLink.getPaint().setAntiAlias(true);
		pwdInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String pwd = s.toString();
				// Only a full six-character entry acts. Clearing the field afterwards fires this
				// watcher again with length 0, which this check ignores.
				if (pwd.length() == 6) {
					switch (step) {
						case 0:
							oldPwd = readInput();
							validateOldPwd();
							break;
						case 1:
							if(firstStep){
								newPwd=readInput();
								hintLabel.setText(getResources().getString(R.string.resetpwd_hint2));
								firstStep=false;
								break;
							}else {
								if(retryCount>=3){
									break;
								}else{
									confirmPwd=readInput();
									if(newPwd.equals(confirmPwd)){
									verifyPayPwd();
								}else{
										// For example, the first mismatch makes retryCount 1, and
										// the message reports 3 - 1 = 2 attempts left.
										retryCount++;
										hintLabel.setText(getResources().getString(R.string.resetpwd_hint2));
										showMessageBar(step2Layout,getResources().getString(R.string.resetpwd_hint3
												,(3-retryCount)));
										break;
								}
								}}
						// A matching second entry falls through to step 2, which submits the new
						// password.
						case 2:
							updatePwd();
							break;
						default:
							break;
					}
					// Runs after every six-character entry, including those ignored after three
					// mismatches.
					resetInput();
				}

			}
		});
	}
	/**
	 * Hides the keyboard and clears the field so each stage starts empty.
	 */
	final void resetInput() {
		hideKeyboard();
		pwdInput.clear();
	}

	/**
	 * Returns null for blank text instead of the text itself.
	 */
	final String readInput() {
		String pwd = pwdInput.getText().toString();
		return isBlank(pwd) ? null : pwd;
	}

	final void validateOldPwd() {
		payPwdBean=new PayPwdBean();
		payPwdBean.setToken(prefs.getString("token", ""));
		// A blank old password stops here with a prompt, and no request is sent.
		if(isBlank(oldPwd)){
			showMessageBar(rootLayout, getResources().getString(R.string.please_input_pay_pwd));
		}else{
			payPwdBean.setPaypwd(PasswordEncoder.encode(oldPwd));				//旧支付密码
			progressDialog.show();
			HttpApi.postJsonWithService("/interface/cash/validpwd.shtml", payPwdBean, "cash", new UpdatePayPwdStepCallback(this, this));
		}
	}
	/**
	 * Sends the encoded new and old passwords with the value held in sign;
	 * UpdatePayPwdVerifyCallback handles the reply.
	 */
	final void updatePwd() {
		payPwdBean=new PayPwdBean();
		payPwdBean.setToken(prefs.getString("token", ""));
		payPwdBean.setPaypwd(PasswordEncoder.encode(newPwd));				//新支付密码
		payPwdBean.setOldpaypwd(PasswordEncoder.encode(oldPwd));				//旧支付密码
		payPwdBean.setSign(sign);
		progressDialog.dismiss();
		HttpApi.postJsonWithService("/interface/cash/updatepwd.shtml", payPwdBean, "cash", new UpdatePayPwdVerifyCallback(this, this));
	}
	/**
	 * Posts the encoded old password to the account-check endpoint; UpdatePayPwdSignCallback
	 * handles the reply.
	 */
	final void verifyPayPwd(){
		Map<String,Object>map=new HashMap<>();
		map.put("token",prefs.getString("token",""));
		map.put("paypwd",PasswordEncoder.encode(oldPwd));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/opsaccount.shtml", map, "cash", new UpdatePayPwdSignCallback(this, this));
	}
	public void backToDeal(View view) {
		finish();
	}
	/**
	 * Opens the forgotten-password screen and finishes this one, so back does not return here.
	 */
	public void forget(View view) {
		startActivity(new Intent(this, FindPayPwdActivity.class));
		finish();
	}
	public void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager.isActive())
			manager.hideSoftInputFromWindow(pwdInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.update_paypwd_loading);
		setTitleText(getResources().getString(R.string.update_paypwd));
		// prefs and the loading dialog are created before initViews(), because the watcher's
		// requests use both.
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.login_qingshaohou));
		initViews();
	}
	@Override
	protected void onDestroy() {
		HttpApi.cancelRequests(this);
		payPwdBean=null;
		pwdInput=null;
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
