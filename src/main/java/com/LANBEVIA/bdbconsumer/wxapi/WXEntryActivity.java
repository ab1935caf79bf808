/*
 * Receives WeChat SDK callbacks for sign-in and sharing, and drives the login chain that follows.
 * onCreate reads preferences and hands the launching intent to the SDK, which calls onResp. A
 * successful sign-in yields a code, and requestOpenId trades it for unionid and openid through
 * WxCodeCallback. That callback calls checkHasUser, and HasUserCallback then picks bindUser or
 * queryRegister, each sending the unionId and openId held in this activity's fields. A successful
 * share shows a dialog for two seconds and then closes.
 */
package com.LANBEVIA.bdbconsumer.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.baidu.mobstat.StatService;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class WXEntryActivity extends CommonActivity implements View.OnClickListener,IWXAPIEventHandler{
	
	private boolean loading = false;
	private IWXAPI wxApi;
	/**
	 * Both start empty and are filled by WxCodeCallback before any of the three login requests
	 * below reads them.
	 */
	String unionId="";
	String openId="";
	/**
	 * Copied from the isbind preference in onCreate, defaulting to "0". HasUserCallback compares
	 * it with "-1" to choose between the binding and registration steps.
	 */
	String isBind;
	
	/**
	 * Static, so it is shared by every instance and outlives the activity. ExitResetTask clears it
	 * 2000 ms after the first back press.
	 */
	static Boolean exitPending = false;

	final void checkHasUser() {
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("uid", unionId);
	      params.put("openid", openId);
	      params.put("type", "1");
	      HttpApi.postJsonWithService("/interface/login/hasuser", params, "login", new HasUserCallback(WXEntryActivity.this, WXEntryActivity.this));
	}
	
	private void requestOpenId(String code)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", code);
		HttpApi.postJsonWithService("/wx/gzcode", params, "weixin", new WxCodeCallback(WXEntryActivity.this,WXEntryActivity.this));
	}

	  final void queryRegister() {
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("uid", unionId);
	      params.put("openid",openId);
	      params.put("type", "1");
	      params.put("state", "0");
	      HttpApi.postJsonWithService("/interface/reg/query.shtml", params, "register", new RegisterQueryCallback(WXEntryActivity.this, WXEntryActivity.this));
	  }

	  final void bindUser() {
	      Map<String, String> params = new HashMap<String, String>();
	      params.put("uid", unionId);
	      params.put("openid",openId);
	      params.put("type", "1");
	      // Sends the token saved by an earlier login, or an empty string when none is stored.
	      params.put("token",prefs.getString("token", ""));
	      HttpApi.postJsonWithService("/interface/login/binduser.shtml", params, "user", new BindUserCallback(WXEntryActivity.this, WXEntryActivity.this));
	  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(2130968678);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
		 wxApi.handleIntent(getIntent(), this);
		 prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		 // Read after handleIntent, but the login callbacks that use isBind only run after later
		 // network replies, so it is set by then.
		 isBind=prefs.getString("isbind", "0");
	}


	@Override
	protected void onDestroy() {
		HttpApi.cancelRequests(this);
		wxApi = null;
		super.onDestroy();
	}



	@Override
	public void onClick(View v) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitPending == false) {
				exitPending = true;
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				// A new Timer is made on each first press. A second press within 2000 ms finishes
				// the activity; after that the flag resets and the prompt shows again.
				new Timer().schedule(new ExitResetTask(this), 2000);
			} else {
				this.finish();
			}
			return false;
		}
		return false;
	}



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest WeChat callback intent before that
		// intent goes to the SDK.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		
	}
	
	// response type 1 is an auth request, type 2 a share to WeChat
	@Override
	public void onResp(BaseResp resp) {
		String message = "";
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Type 2 is a share: the dialog stays up for 2000 ms, then DialogDismissTask closes it
			// and the activity.
			if (resp.getType() == 2) {
				Dialog dialog = DialogFactory.createMessageDialog(this,"分享成功");
				dialog.show();
	            Handler _handler = new Handler();
	            _handler.postDelayed(new DialogDismissTask(this, dialog), 2000L);
	        }
			// Type 1 is sign-in: the activity stays open while the code passes through the server
			// requests, and their callbacks finish it.
			if (resp.getType() == 1) {
				String code = ((SendAuth.Resp) resp).code;
				requestOpenId(code);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (resp.getType() == 1) {
				message = "用户取消";
			} else if (resp.getType() == 2) {
				message = "用户取消";
			}
			showToast(message);
			finish();
			break;
		// A denied request and every other error code show a toast and close the activity at once.
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			showToast("发送失败");
			finish();
			break;
		default:
			showToast("出现异常");
			finish();
			break;
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	
}
