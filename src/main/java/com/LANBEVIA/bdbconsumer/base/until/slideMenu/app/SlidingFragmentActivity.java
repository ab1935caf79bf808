/*
 * Base activity that puts a sliding side menu behind its content by forwarding lifecycle, key,
 * view lookup and content-view calls to a SlidingMenuHelper, and bundles the side-menu button
 * handlers. Most handlers check isNetworkAvailable and, for account pages, isLoggedIn before
 * starting an activity; otherwise they show a toast. onCreate must create menuHelper before any
 * setContentView call, because every content-view route ends in menuHelper.registerContentView. It
 * also holds shared image display options and initialises the ImageLoader singleton.
 */
package com.LANBEVIA.bdbconsumer.base.until.slideMenu.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.until.AppInstallChecker;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectActivity;
import com.LANBEVIA.bdbconsumer.main.activity.friend.FoucsShopActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.LANBEVIA.bdbconsumer.main.activity.setting.SettingActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.UserInfoActivity;
import com.LANBEVIA.bdbconsumer.main.activity.wallet.WalletActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class SlidingFragmentActivity extends FragmentActivity {
		//头像显示
		public  SharedPreferences userPrefs = null;
		/**
		 * Avatar options: memory and disc caching, bg_login shown while loading, for an empty URI
		 * and on failure, scaled to the exact target size.
		 */
		public DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showStubImage(R.drawable.bg_login)
				.showImageForEmptyUri(R.drawable.bg_login)
				.showImageOnFail(R.drawable.bg_login).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		//商品列表显示
		public  DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showStubImage(R.drawable.img_default)
				.showImageForEmptyUri(R.drawable.img_default)
				.showImageOnFail(R.drawable.img_default).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		/**
		 * Shared singleton; it is initialised in onCreate with a default configuration before this
		 * activity displays any image.
		 */
		public   ImageLoader imageLoader = ImageLoader.getInstance();
		public Dialog dialog = null;


		/**
		 * Returns true as soon as any network reports CONNECTED; for example, [wifi DISCONNECTED,
		 * mobile CONNECTED] returns true at index 1. A null manager, a null array or no connected
		 * entry gives false.
		 */
		public static boolean isNetworkAvailable(Context context) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] nis = cm.getAllNetworkInfo();
				if (nis != null) {
					for (int i = 0; i < nis.length; i++) {
						if (nis[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
			return false;
		}
		//兼容状态栏

		public void setTranslucentStatusBar() {
			// API 19 and above get a translucent status and navigation bar; older versions fall
			// back to full screen, which hides the status bar.
			if (Build.VERSION.SDK_INT >= 19) {//透明状态栏和导航栏
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			} else {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}

		/**
		 * Created in onCreate; every forwarding method below dereferences it, so none may run
		 * before onCreate.
		 */
		private SlidingMenuHelper menuHelper;

		public void attachToMenu(View content, LayoutParams layoutparams) {
			menuHelper.attachToMenu(content, layoutparams);
		}

		public void showToast(CharSequence text, int length) {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}

		// 判断字符串是否为空
		public boolean isNullOrEmpty(String str) {
			// Treats null, "" and the literal text "null" as empty, so a stored "null" string
			// counts as missing.
			return TextUtils.isEmpty(str) || "null".equals(str);
		}

	//判断用户是否登录
		public  boolean isLoggedIn() {
			// Re-reads the preferences on each call and stores them in userPrefs as a side effect;
			// a missing or empty telnumber means logged out.
			userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);// 用户登陆信息
			if (isNullOrEmpty(userPrefs.getString("telnumber", null))) {
				return false;
			}
			return true;
		}

	//收藏
	public void collect(View view) {
		if (isNetworkAvailable(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, CollectActivity.class));
			} else {
				showToast(getString(R.string.signin_check_network), 0);

			}
		} else {
			showToast(getString(R.string.network_failed), 0);
		}
	}
		//退出系统
		public void exit(View view) {
			//退出成功后清除用户登录信息
			userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);// 用户登陆信息
			// The editor is only created here; LogoutListener clears and commits it only if the
			// user confirms, so choosing to stay leaves the data untouched.
			SharedPreferences.Editor editor = userPrefs.edit();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确定", new LogoutListener(this,editor));
			builder.setNegativeButton("再呆会吧", new StayListener(this));
			builder.show();
		}

		@Override
		public View findViewById(int id) {
			// Views in the content layout take priority; only when none has this id is the menu
			// layout searched.
			View v = super.findViewById(id);
			if (v != null)
				return v;
			return menuHelper.findMenuView(id);

		}

	public void gotoDisclaimer(View view) {//免责声明
		if (isNetworkAvailable(this)) {
			Intent intent = new Intent(this,ADActivity.class);
			startActivity(intent);
		} else {
			showToast(getString(R.string.network_failed), 0);
		}
	}
		public void gotosalor(View view) {//打开商户端
			// If the merchant app is installed, its launcher Intent is started with flags that
			// bring an existing task forward; otherwise a dialog offers the website or a later
			// visit.
			boolean isInstalled = AppInstallChecker.isAppInstalled(this, "com.LANBEVIA.bdbshop");
			if (isInstalled) {
				Intent intent = new Intent();
				// Replaces the empty Intent made above; a launch intent is expected here because
				// isAppInstalled returned true.
				intent = getPackageManager().getLaunchIntentForPackage("com.LANBEVIA.bdbshop");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(intent);
			}else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("商户端还没入住，先去抢一个吧");//提示框标题
				builder.setPositiveButton("确定", new OpenWebsiteListener(this));
				builder.setNegativeButton("等会再去吧", new WaitLaterListener(this));
				builder.show();
			}
		}
		public void headerImag(View view){//用户头像
			// Unlike mine, this handler checks only the login, not the network.
			if (isLoggedIn()) {
				startActivity(new Intent(this, UserInfoActivity.class));
			} else {
				showToast(getString(R.string.signin_check_network), 0);
			}
		}
		public void login(View view) {
			if (isNetworkAvailable(this)) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				showToast(getString(R.string.network_failed), 0);
			}
		}
	//我的主页
	public void mine(View view) {
		if (isNetworkAvailable(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, UserInfoActivity.class));
			} else {
				showToast(getString(R.string.signin_check_network), 0);

			}
		} else {
			showToast(getString(R.string.network_failed), 0);
		}
	}
	//我的订单
		public void myOrder(View view) {
			if (isNetworkAvailable(this)) {
				if (isLoggedIn()) {
					startActivity(new Intent(this, MyOrderActivity.class));
				} else {
					showToast(getString(R.string.signin_check_network), 0);

				}
			} else {
				showToast(getString(R.string.network_failed), 0);
			}
		}

		public void myWallet(View view) {
			if (isNetworkAvailable(this)) {
				if (isLoggedIn()) {
					startActivity(new Intent(this, WalletActivity.class));
				} else {
					showToast(getString(R.string.signin_check_network), 0);

				}
			} else {
				showToast(getString(R.string.network_failed), 0);
			}
		}

		//显示设置
		public void setting(View view) {
			if (isNetworkAvailable(this)) {
				startActivity(new Intent(this, SettingActivity.class));
			} else {
				showToast(getString(R.string.network_failed), 0);
			}
		}

	public void shop(View view) {//打开本地店铺
		if (isNetworkAvailable(this)) {
			startActivity(new Intent(this,FoucsShopActivity.class));
		} else {
			showToast(getString(R.string.network_failed), 0);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu helper sees each key release first; the platform handles it only when the
		// helper returns false.
		boolean b =  menuHelper.handleKeyUp(keyCode, event);
		if (!b) b = super.onKeyUp(keyCode, event);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentStatusBar();
		// The helper must exist before any setContentView, since those overrides call
		// menuHelper.registerContentView.
		menuHelper = new SlidingMenuHelper(this);
		menuHelper.onCreate(savedInstanceState);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

	}
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the content view is set, so the helper can finish attaching the menu once the
		// layout exists.
		menuHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets the helper add its own state, such as whether the menu is open, to the same Bundle
		// the platform restores.
		menuHelper.onSaveState(outState);
	}

	/**
	 * Places the view in the menu layer behind the content, filling the parent in both directions.
	 */
	public void setBehindContentView(View v) {
		attachToMenu(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		// All three setContentView overloads funnel into the two-argument form, so every route
		// registers the view with the helper.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, LayoutParams params) {
		super.setContentView(v, params);
		menuHelper.registerContentView(v, params);
	}
}
