/*
 * Shows the wallet screen and manages a popup for creating or checking the payment password. Each
 * start reads the "charge" extra, clears the password field and posts a password-status query
 * handled by WalletRecompleteCallback. The popup works by pwdStep. In steps 1 and 2 the text
 * watcher keeps the typed value in pendingPwd, and the confirm button moves from a first entry to
 * a matching second entry that is posted to set the password. In step 3 a six-digit entry is
 * posted for verification. funtion() routes the menu items to their screens.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.view.PasswordInputView;

import java.util.HashMap;
import java.util.Map;

public class WalletActivity extends CommonActivity {
	TextView balanceView, frozenView, dialogMessage;
	TextView titleText;
	PopupWindow pwdPopup;
	LinearLayout titleLayout;
	PasswordInputView pwdInput;
	/**
	 * currentPwd holds the last full six-character entry or the confirmed new password, and
	 * firstPwd holds the step 1 entry for comparison in step 2.
	 */
	String currentPwd, firstPwd, confirmPwd;
	/**
	 * 1 and 2 are the two entries of a new password and 3 is checking an existing one. With values
	 * outside 1 to 3, neither the watcher's step switch nor the confirm button acts.
	 */
	int pwdStep = 1;
	/**
	 * While this is true, closing the popup also finishes the activity; a successful confirmation
	 * sets it false before posting the new password.
	 */
	boolean closeOnDone=true;
	private View dialogView;
	private TextView confirmButton, dialogTitle, hintView;
	private LinearLayout header;
	private int selectedFunctionId;
	String bdbMoneyId;
	private String pendingPwd;
	/**
	 * Set from the "charge" intent extra in onStart(). When true, opening the charge screen also
	 * finishes this activity.
	 */
	private boolean fromCharge=false;
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.wallet_pwd_action:
					// If nothing usable is typed yet, the click is ignored.
					if (isBlank(pendingPwd)) {
						return;
					}
					switch (pwdStep) {
						case 1:
							if(isBlank(pendingPwd)||pendingPwd.length()<6){
								showMessageBar(titleLayout, getResources().getString(R.string.updatepwd_hint1));
								return;
							}
							// For example, entering 123456 and confirming stores it as firstPwd,
							// clears the field and switches the dialog text to the confirmation
							// prompt.
							firstPwd = pendingPwd;
							pendingPwd = null;
							pwdStep = 2;
							dialogTitle.setText(getResources().getString(R.string.update_paypwd));
							dialogMessage.setTextColor(getResources().getColor(R.color.no_msg));
							dialogMessage.setBackgroundColor(getResources().getColor(R.color.white));
							dialogMessage.setText(getResources().getString(R.string.updatepwd_hint2));
							confirmButton.setText(getResources().getString(R.string.order_queren));
							pwdInput.clear();
							// The button stays unclickable until the watcher sees new input.
							confirmButton.setClickable(false);
							break;
						case 2:
							if(pendingPwd.length()<6){
								pwdInput.clear();
								showMessageBar(titleLayout,getResources().getString(R.string.updatepwd_hint2));
								return;
							}else {
								// A mismatch drops back to step 1, so both values must be entered
								// again.
								if (!pendingPwd.equals(firstPwd)) {
									showMessageBar(titleLayout, "密码不一致");
									pendingPwd = null;
									pwdStep = 1;
									pwdInput.clear();
									confirmButton.setClickable(false);
									break;
								} else {
									currentPwd = pendingPwd;
									pendingPwd = null;
									// With closeOnDone false, a later closePwd() keeps the
									// activity open.
									closeOnDone=false;
									submitSetPwd(currentPwd);
								}
							}
					}
					break;
				default:
					break;
			}
		}
	};
	final void submitSetPwd(String pwd) {
		Map<String, Object> map = new HashMap<>();
		map.put("token", prefs.getString("token", ""));				//token
		map.put("paypwd", PasswordEncoder.encode(pwd));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/setpwd.shtml", map, "cash", new WalletSetPwdCallback(this, this));
	}
	private void initViews() {
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.login_qingshaohou));
		hintView= (TextView) findViewById(R.id.wallet_hint);
		dialogTitle = (TextView) dialogView.findViewById(R.id.main_name);
		dialogMessage = (TextView) dialogView.findViewById(R.id.wallet_o_message);
		confirmButton = (TextView) dialogView.findViewById(R.id.wallet_pwd_action);
		header= (LinearLayout) findViewById(R.id.wallet_header);
		titleLayout = (LinearLayout) findViewById(R.id.wallet_layout);
		titleText= (TextView) findViewById(R.id.actionbar_title);
		dialogMessage.setText(getResources().getString(R.string.input_pay_pwd));
		pwdInput = (PasswordInputView) dialogView.findViewById(R.id.update_pwd_input);
		confirmButton.setOnClickListener(clickListener);
		// A view can have only one parent, so the inflated dialog layout is detached from any
		// parent before it becomes the popup's content.
		if (dialogView.getParent() != null) {
			((ViewGroup) dialogView.getParent()).removeAllViews();
		}
		int screenWidth = ScreenUtil.getScreenWidth(WalletActivity.this);
		// The popup is 80% of the screen width, so 1080 px gives 864 px, and its height wraps the
		// content.
		pwdPopup = new PopupWindow(dialogView, (int) (screenWidth * 0.8), LayoutParams.WRAP_CONTENT);
		pwdPopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});
		// Focusable so the password field inside the popup can take keyboard input.
		pwdPopup.setFocusable(true);
		firstPwd = "";
		confirmPwd = "";
		pendingPwd="";
		pwdInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// Every six-character entry is kept as currentPwd in any step, and verifyPwd()
				// sends that value.
				if (str.length() == 6) {
					currentPwd = str;
				}
				switch (pwdStep) {
					case 1:
						// In steps 1 and 2, each change re-enables the button and refreshes
						// pendingPwd, which is null when the field is blank.
						confirmButton.setClickable(true);
						pendingPwd = readPwdInput();
						break;
					case 2:
						confirmButton.setClickable(true);
						pendingPwd = readPwdInput();
						break;
					// In step 3 verification fires once a complete six-digit entry has been typed.
					case 3:
						if (str.length() == 6) {
							verifyPwd();
						}
						break;
				}
			}
		});
	}
	/**
	 * Posts a balance query; WalletBalanceCallback handles the reply.
	 */
	final void loadBalance(){
		Map<String,Object>map=new HashMap<>();
		map.put("token",prefs.getString("token",""));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/query.shtml", map, "cash", new WalletBalanceCallback(this, this));
	}
	final void verifyPwd(){
		Map<String,Object>map=new HashMap<>();
		map.put("token",prefs.getString("token",""));
		map.put("paypwd",PasswordEncoder.encode(currentPwd));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/opsaccount.shtml", map, "cash", new WalletSignCallback(this, this));
	}
	/**
	 * Dims the window to alpha 0.7 behind the popup; the dismiss listener set in initViews()
	 * restores 1.
	 */
	final void showPwdPopup(){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		pwdPopup.showAtLocation(dialogView, Gravity.CENTER_VERTICAL, 0, 0);
	}
	private void loadPwdStatus(){
		Map<String,Object>map=new HashMap<>();
		map.put("token",prefs.getString("token",""));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/querypwd.shtml", map, "cash", new WalletRecompleteCallback(this, this));
	}
	final void clearPwdInput() {
		hideKeyboard();
		pwdInput.clear();
	}

	final String readPwdInput() {
		String pwd = pwdInput.getText().toString();
		return isBlank(pwd) ? null : pwd;
	}
	public void bdbMoney(View view) {
		Intent intent=new Intent(this,BdbMoneyActivity.class);
		intent.putExtra("bdbm",bdbMoneyId);
		startActivity(intent);
	}
	/**
	 * Hides the keyboard, clears the entry and closes the popup; while closeOnDone is true the
	 * activity finishes too.
	 */
	public void closePwd(View view) {
		clearPwdInput();
		pwdPopup.dismiss();
		if(closeOnDone) {
			finish();
		}
	}
	/**
	 * Opens the transaction detail screen with type "1", while the wallet_deal item opens it with
	 * type "0".
	 */
	public void frezonDetail(View view) {
		Intent intent = new Intent(this, DealDetailActivity.class);
		intent.putExtra("type","1");
		startActivity(intent);
	}
	/**
	 * Dispatches menu items by view id. selectedFunctionId records the last tapped of the charge,
	 * deal, password or card items, and unlisted ids do nothing.
	 */
	public void funtion(View view) {
		switch (view.getId()) {
			case R.id.wallet_forcharge:
				selectedFunctionId = R.id.wallet_forcharge;
				startActivity(new Intent(this, ChargeActivity.class));
				if(fromCharge){
					finish();
				}
				break;
			case R.id.wallet_deal:
				selectedFunctionId = R.id.wallet_deal;
				Intent intent = new Intent(this, DealDetailActivity.class);
				intent.putExtra("type","0");
				startActivity(intent);
				break;
				case R.id.wallet_bank:
				startActivity(new Intent(this, BankCardActivity.class));
				break;
				case R.id.wallet_pwd:
				selectedFunctionId = R.id.wallet_pwd;
				startActivity(new Intent(this, UpdatePayPwdActivity.class));
				break;
				case R.id.wallet_card:
				selectedFunctionId = R.id.wallet_card;
				startActivity(new Intent(this, WalletCardActivity.class));
				break;
				case R.id.wallet_forcash:
				startActivity(new Intent(this, ForCashActivity.class));
				default:break;
		}
	}

	/**
	 * Hides the soft keyboard only when the input method manager reports it is active.
	 */
	public void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager.isActive())
			manager.hideSoftInputFromWindow(pwdInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet);
		setTitleText(getResources().getString(R.string.wallet_yue));
		this.onStatusChanged(R.color.status_bg);
		// The popup layout is inflated before initViews(), which looks up the dialog views inside
		// it.
		dialogView = getLayoutInflater().inflate(R.layout.wallet_input_pwd, null, true);
		balanceView = (TextView) findViewById(R.id.wallet_balance);
		frozenView = (TextView) findViewById(R.id.wallet_blocked);
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		initViews();
	}
	@Override
	protected void onDestroy() {
		// Pending requests for this activity are cancelled before the views, popup and click
		// listener are released.
		HttpApi.cancelRequests(this);
		pwdInput=null;
		dialogView=null;
		titleLayout=null;
		pwdPopup=null;
		clickListener=null;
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
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the charge flag, the cleared field and the password-status query
		// are refreshed each time the screen returns.
		fromCharge=getIntent().getBooleanExtra("charge",false);
		clearPwdInput();
		loadPwdStatus();
	}
}
