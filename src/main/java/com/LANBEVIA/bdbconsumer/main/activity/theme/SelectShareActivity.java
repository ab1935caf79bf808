/*
 * Offers two WeChat share options for a product or shop whose details arrive as intent extras.
 * onCreate registers the WeChat API and reads the extras into fields; initViews then wires the
 * close area and both options to onClick. Choosing an option sets shareToSession and starts a
 * ShareImageLoader thread that receives this activity, alongside handler6. onDestroy cancels
 * requests, unregisters WeChat, drops pending handler messages and interrupts the loader before
 * clearing the references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 选择微信分享方式
 */
public class SelectShareActivity extends CommonActivity implements View.OnClickListener {
	private LinearLayout linear_close;
	private TextView textView_wx_session;
	private TextView textView_wx_friends;
	private String proCode;
	String shareType;
	String imageUrl;
	String proName;
	String shopName;
	String shareProCode;
	String description;
	boolean shareToSession;
	String shopId;
	/**
	 * ShareWebpageHandler is given this activity; onDestroy clears its queue and then sets the
	 * field to null.
	 */
	Handler handler6 = new ShareWebpageHandler(this);
	/**
	 * Appends the current epoch milliseconds to body; a null body gives just the millisecond
	 * count, so the result is never null.
	 */
	final String appendTimestamp(String body){
		if(body == null){
			return String.valueOf(System.currentTimeMillis());
		}else{
			return body + System.currentTimeMillis();
		}
	}
	/**
	 * 微信分享
	 */
	IWXAPI wxApi;
	private void initViews() {
		// proCode and shareProCode are both read from the same "procode" extra.
		proCode = getIntent().getStringExtra("procode");
		linear_close = (LinearLayout) findViewById(R.id.linear_select_share_close);
		linear_close.setOnClickListener(this);
		textView_wx_session = (TextView) findViewById(R.id.tv_select_share_weixin);
		textView_wx_session.setOnClickListener(this);
		textView_wx_friends = (TextView) findViewById(R.id.tv_select_share_friends);
		textView_wx_friends.setOnClickListener(this);
	}	
	
	/**
	 * The loader thread of the last share tap; each tap starts a thread of its own in
	 * loadShareImage(), and onDestroy interrupts the last one.
	 */
	private Thread shareThread = new Thread(new ShareImageLoader(this));
	
	/**
	 * Starts a new share-image loader thread; shareToSession must be set before this call so the
	 * loader knows the target.
	 */
	public void loadShareImage() {
		shareThread = new Thread(new ShareImageLoader(this));
		shareThread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_select_share_close:
			finish();
			break;
		// The two share options differ only in the shareToSession value set before the loader
		// starts.
		case R.id.tv_select_share_weixin:
			shareToSession = true;
			loadShareImage();
			break;
		case R.id.tv_select_share_friends:
			shareToSession = false;
			loadShareImage();
			break;
		default:
			finish();
			break;
		}
	}	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_share);
		// registerApp uses the same app id passed to createWXAPI; onDestroy undoes it with
		// unregisterApp.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		shareType = getIntent().getStringExtra("shareType");
		imageUrl = getIntent().getStringExtra("imag");
		proName = getIntent().getStringExtra("proname");
		shopName = getIntent().getStringExtra("shopname");
		shareProCode = getIntent().getStringExtra("procode");
		description = getIntent().getStringExtra("des");
		shopId = getIntent().getStringExtra("shopid");
		 
		initViews();
	}

	@Override
	protected void onDestroy() {
		HttpApi.cancelRequests(this);
		wxApi.unregisterApp();
		// Removing queued callbacks and messages stops them from running on a destroyed activity;
		// interrupt reaches only the thread held in shareThread, which is the most recent one.
		handler6.removeCallbacksAndMessages(null);
		shareThread.interrupt();
		shareThread = null;
		handler6 = null;
		wxApi = null;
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
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes finishes the activity, so tapping empty space
		// closes the chooser.
		finish();
		return super.onTouchEvent(event);
	}
}
