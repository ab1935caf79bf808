/*
 * Runs the withdrawal screen: the user picks a bank card, enters an amount and confirms with a
 * payment password before the withdrawal is posted. onStart reloads the bank list each time.
 * choice() either shows that list in a dimmed popup or, with no cards, starts the add-bank path
 * through a user-info request. next() reads the amount and opens the password popup, and
 * onPasswordComplete() posts the encoded password to obtain a sign. submitWithdraw() then sends
 * sign, money and bankNo together, with replies handled by callback classes that receive this
 * activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.BankBean;
import com.LANBEVIA.bdbconsumer.base.entity.BasicInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.PasswordEncoder;
import com.LANBEVIA.bdbconsumer.base.view.OnPasswordListener;
import com.LANBEVIA.bdbconsumer.base.view.PopupInputPayPwd;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.BankSelectAdapter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ForCashActivity extends CommonActivity implements OnPasswordListener{
	/**
	 * These are static, so PopupDismissListener can reach the password popup and dialog without an
	 * instance. They are shared by every instance, replaced by each initViews() call and nulled in
	 * onDestroy().
	 */
	static PopupWindow payPwdPopup;
	static PopupInputPayPwd passwordDialog;
	private    ListView                                       bankListView;
	private EditText                                          amountInput;
	private WindowManager.LayoutParams                        layoutParams;
	/**
	 * These are the inputs of the withdrawal request: money comes from the amount field in next(),
	 * bankNo from a bank list click, and sign must be set before submitWithdraw() runs.
	 */
	String sign,money,bankNo;
	private    String sendFlag;
	int selectedIndex=-1;
	TextView tipView;
	BankSelectAdapter bankAdapter;
	PopupWindow bankPopup;
	private View                    bankPopupView;
	private TextView closeView;
	LinearLayout inputLayout;
	BasicInfoBean userInfo;
	BankBean bankListBean;
	/**
	 * Read by choice(): zero sends the user down the add-bank path instead of showing the list.
	 */
	int bankCount;
	LinearLayout amountPanel;
	LinearLayout confirmPanel;
	TextView amountDisplay;
	TextView actionButton;
	/**
	 * True while the confirm panel is shown; next() then steps back to amount entry instead of
	 * opening the password popup.
	 */
	boolean confirming=false;
	TextView hintView;
	private scrollListview bankScrollList;
	/**
	 * Posts the encoded payment password for checking; ForCashSignCallback handles the reply.
	 */
	private void submitPayPwd(String pwd) {
		Map<String, Object> map = new HashMap<>();
		map.put("token", prefs.getString("token", ""));
		map.put("paypwd", PasswordEncoder.encode(pwd));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/opsaccount.shtml", map, "cash", new ForCashSignCallback(ForCashActivity.this, ForCashActivity.this));
	}
	/**
	 * Binds views and wires listeners, so it must run after setContentView(). The bank list and
	 * close view are looked up in the separately inflated popup layout, not in the content view.
	 */
	private void initViews() {
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.login_qingshaohou));
		amountPanel = (LinearLayout) findViewById(R.id.for_cash_layout3);
		confirmPanel = (LinearLayout) findViewById(R.id.confirm_panel);
		// The password dialog reports each completed entry back through onPasswordComplete().
		passwordDialog = new PopupInputPayPwd(this, getWindow());
		passwordDialog.setCancelable(false);
		passwordDialog.setOnPasswordListener(this);
		payPwdPopup = passwordDialog.getPopupWindow();
		inputLayout=(LinearLayout) findViewById(R.id.wallet_layout);
		bankPopupView = getLayoutInflater().inflate(R.layout.add_bank_select, null);
		closeView = (TextView) bankPopupView.findViewById(R.id.bank_close);
		tipView = (TextView) findViewById(R.id.for_cash_tip);
		amountDisplay = (TextView) findViewById(R.id.actionbar_title);
		bankListView = (ListView) bankPopupView.findViewById(R.id.bank_list);
		bankPopup = new PopupWindow(bankPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		actionButton = (TextView) findViewById(R.id.wallet_pwd_action);
		hintView = (TextView) findViewById(R.id.for_cash_hint);
		// prefs is assigned here and every request reads the token from it. This works because
		// onCreate() runs before onStart() calls loadBankList().
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		bankScrollList=(scrollListview)findViewById(R.id.bank_listview);
		amountInput = (EditText) findViewById(R.id.for_cash_amount);
		// Two lists set bankNo the same way: the list in the screen layout and the list inside the
		// popup.
		bankScrollList.setOnItemClickListener(new BankItemClickListener(this));
		bankPopup.setOnDismissListener(new PopupDismissListener(this));
		closeView.setOnClickListener(new CloseClickListener(this));
		bankListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View arg1,int position,long id) {
				bankNo=bankListBean.getList().get(position).getBankno();
			}
		});
	}
	private void loadUserInfo() {
		userInfo = new BasicInfoBean();
		userInfo.setToken(prefs.getString("token", ""));				//token
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/user/index.shtml", userInfo, "user", new RealnameCheckCallback(this, this));
	}

	private void loadBankList() {
		// bankListBean is replaced on each call and requests page 1 with 10 entries. choice() and
		// both click listeners later read its list.
		bankListBean = new BankBean();
		bankListBean.setPage(1);
		bankListBean.setPagesize(10);
		bankListBean.setToken(prefs.getString("token", ""));				//token
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/bank/list.shtml", bankListBean, "bank", new BankListCallback(this, this));
	}

	/**
	 * createtime is the current time in epoch milliseconds as a string, and sendFlag is set to "1"
	 * on every call.
	 */
	final void submitWithdraw() {
		Calendar calendar = Calendar.getInstance();
		long date = calendar.getTimeInMillis();
		sendFlag = "1";
		Map<String, Object> map = new HashMap<>();
		map.put("token", prefs.getString("token", ""));
		map.put("sign", sign);
		map.put("money", money);
		map.put("bankno", bankNo);
		map.put("sendflag", sendFlag);
		map.put("createtime", String.valueOf(date));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/cash/draw/add.shtml", map, "cash", new CashSubmitCallback(this, this));
	}
	@Override
	public void onPasswordComplete(String password) {
		submitPayPwd(password);
	}
	/**
	 * Entry to the add-bank path, which first posts a user-info request handled by
	 * RealnameCheckCallback.
	 */
	public void addBank(View view) {
		loadUserInfo();
	}
	/**
	 * With bankCount at 0 it skips the popup and calls addBank() instead.
	 */
	public void choice(View view) {
		if (bankCount == 0) {
			addBank(null);
		} else {
			bankAdapter = new BankSelectAdapter(this, bankListBean.getList());
			bankListView.setAdapter(bankAdapter);
			// Window alpha 0.7 dims the screen behind the popup, and PopupDismissListener restores
			// it to 1 when the popup closes.
			layoutParams = getWindow().getAttributes();
			layoutParams.alpha = 0.7f;
			bankPopup.showAtLocation(bankPopupView, Gravity.CENTER, 0, 0);
			getWindow().setAttributes(layoutParams);
		}
	}
	public void next(View view) {
		// In the confirming state this resets the password dialog, clears the title and returns
		// the button and panels to amount entry.
		if(confirming){
			passwordDialog.reset();
			confirming=false;
			amountDisplay.setText("");
			actionButton.setText(getResources().getString(R.string.next));
			actionButton.setBackgroundColor(getResources().getColor(R.color.times_gray));
			confirmPanel.setVisibility(View.GONE);
			amountPanel.setVisibility(View.VISIBLE);
		}else {
			money = amountInput.getText().toString();
			// A blank amount only shows a message; no other check is made on the amount here.
			if (isBlank(money)) {
				showMessageBar(inputLayout, "请输入有效金额");
			} else {
				passwordDialog.reset();
				passwordDialog.setMoneyText("\u00a5 " + money);
				WindowManager.LayoutParams params = getWindow().getAttributes();
				params.alpha = 0.7f;
				getWindow().setAttributes(params);
				payPwdPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.for_cash);
		setTitleText(getResources().getString(R.string.wallet_forcash));
		this.onStatusChanged(R.color.status_bg);
		sendFlag="1";
		initViews();
	}
	@Override
	protected void onDestroy() {
		// Pending requests for this activity are cancelled before the popups, beans and views are
		// released.
		HttpApi.cancelRequests(this);
		payPwdPopup=null;
		passwordDialog=null;
		layoutParams=null;
		bankPopup=null;
		bankAdapter=null;
		bankScrollList=null;
		bankPopup=null;
		bankPopupView=null;
		bankListBean=null;
		inputLayout=null;
		userInfo=null;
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
	protected void onStart(){
		super.onStart();
		// Runs on every start, so the bank list is reloaded whenever the screen comes back to the
		// front.
		loadBankList();
	}
}
