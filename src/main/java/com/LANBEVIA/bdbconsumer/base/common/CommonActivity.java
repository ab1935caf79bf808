/*
 * Base Activity shared by the app's screens: it supplies preference key constants, helpers for
 * toasts, auto-dismissing dialogs, error and message bars and level icons, and click handlers that
 * open other screens after checking network and login state. Login state and alert switches come
 * from the user_info SharedPreferences, while a service_time file holds an is_active flag that
 * onStart sets and onStop clears to decide when ServiceTimeService is started. onCreate must run
 * first because it registers the activity with BaseApplication and loads serviceTimePrefs, which
 * onStart and onStop read. Lifecycle hooks also report pause and resume to StatService and clear
 * bitmap caches on destroy and on memory trim.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.until.AppInstallChecker;
import com.LANBEVIA.bdbconsumer.base.until.BitmapCache;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.MemoryReleaser;
import com.LANBEVIA.bdbconsumer.main.activity.friend.MessageActivity;
import com.LANBEVIA.bdbconsumer.main.activity.friend.RelationShipActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.CollectActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.SearchAllActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopCarActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.SortActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.YuoHuiActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.ServiceExplainActivity;
import com.LANBEVIA.bdbconsumer.main.activity.setting.SettingActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.UserInfoActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.UserMesageActivity;
import com.LANBEVIA.bdbconsumer.main.activity.wallet.WalletActivity;
import com.LANBEVIA.bdbconsumer.main.service.ServiceTimeService;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

/**
 * 全局公共Activity
 */
public class CommonActivity extends Activity {

	public final int defaultType = 1;

	public final int maxCount = 20;

	private final int versionCode = 11;

	public final int maxLength = 50;

	public final String defaultValue = "0";

	/**
	 * Reassigned to the user_info preferences by playAlerts, exit and isLoggedIn before each use;
	 * it starts out null, so other code should not read it before one of those has run.
	 */
	public SharedPreferences prefs = null;

	public final boolean flagFalse = false;

	public final String firstRunKey = "first";
	/**
	 * 0
	 */
	public final String valueZero = "0";
	/**
	 * 1
	 */
	public final String valueOne = "1";
	/**
	 * 2
	 */
	public final String valueTwo = "2";

	public final String paramKey = "param";
	/**
	 * 用户信息缓存参数名称
	 */
	public final String userInfoPrefsName = "user_info";

	public final String errorTimeKey = "error_time";
	/**
	 * 用户Token
	 */
	public final String tokenKey = "token";

	public final String bindAccountKey = "bind_acount";
	/**
	 * 二维码地址
	 */
	public final String codeUrlKey = "codeurl";
	/**
	 * 消息
	 */
	public final String msgKey = "msg";
	/**
	 * 等级
	 */
	public final String levelKey = "level";
	/**
	 * 用户头像
	 */
	public final String imageUrlKey = "imgurl";

	public final String backgroundUrlKey = "bgurl";
	/**
	 * 生日
	 */
	public final String birthdayKey = "birthday";
	/**
	 * 昵称
	 */
	public final String nicknameKey = "nickname";
	/**
	 * 身份证号
	 */
	public final String cardNoKey = "cardno";

	public final String providerKey = "provider";
	/**
	 * 城市
	 */
	public final String cityKey = "city";
	/**
	 * 地址
	 */
	public final String addressKey = "address";
	/**
	 * 用户ID
	 */
	public final String idKey = "id";
	/**
	 * 用户帐号
	 */
	public final String usernameKey = "username";
	/**
	 * 性别
	 */
	public final String sexKey = "sex";
	/**
	 * 是否保存密码
	 */
	public final String rememberKey = "isRemeber";
	/**
	 * 电话号码
	 */
	public final String mobileKey = "mobile";

	public final String otherCountKey = "othercount";

	public final String telNumberKey = "telnumber";
	public final String completeKey = "complete";
	/**
	 * 用户密码
	 */
	public final String passwordKey = "pwd";
	/**
	 * 新密码
	 */
	public final String newPasswordKey = "newpwd";

	public final String signKey = "sign";

	public String defaultCode = "0";

	public int pageSize = 90;

	public long elapsedTime = 0;

	public boolean flagTrue = true;
	public boolean flagFalseExtra = false;

	/**
	 * 2 * 1000 = 2000 ms; the dialog and message-bar helpers below pass the literal 2000 rather
	 * than reading this field.
	 */
	public long delayMillis = 2 * 1000;

	public final String valueZeroAlt = "0";
	public final String valueOneAlt = "1";
	public final String valueTwoAlt = "2";
	public final String valueThree = "3";
	public final String valueFour = "4";
	public final String valueFive = "5";
	public final String valueSix = "6";
	public final String valueSeven = "7";

	public final String proCodeKey = "procode";
	public final String proNameKey = "proname";
	
	// 商户PID
	public final String partnerId = "YOUR_PARTNER_ID";
	// 支付宝账号
	public final String supportEmail = "app@shop.example";

	/**
	 * Name of the SharedPreferences file opened in onCreate, not a key inside it.
	 */
	private String serviceTimeKey = "service_time";

	/**
	 * Boolean key in the service_time file: set true by onStart when it starts ServiceTimeService,
	 * reset to false by onStop once the app is no longer foreground.
	 */
	private String activeKey = "is_active";

	private String activeValueKey = "active_value";

	/**
	 * Resolved once per activity instance and points at the root of external storage.
	 */
	public final File cacheFile = new File(
			Environment.getExternalStorageDirectory(), "cachedefaulttou.png");
	protected NotificationManager notificationManager;
	/**
	 * Shared image loader options: bitmaps are cached on disk only, not in memory; default_b shows
	 * while loading and default_a for an empty URI or a failed load, scaled EXACTLY.
	 */
	public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.showStubImage(R.drawable.default_b)
			.showImageForEmptyUri(R.drawable.default_a)
			.showImageOnFail(R.drawable.default_a)
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * Created lazily by playAlerts on its first call and reused by every later alert.
	 */
	private MediaPlayer mediaPlayer;
	public View rootView;
	public String pendingText = "";
	public SharedPreferences serviceTimePrefs = null;
	public Dialog loadingDialog;
	/**
	 * Holds the last isAppInForeground result, recorded in onStop.
	 */
	private boolean inForeground = false;
	private long lastActionTime = 0;

	/**
	 * Returns true only when the running process whose name equals this package is marked
	 * IMPORTANCE_FOREGROUND; a null process list or no matching entry gives false.
	 */
	private boolean isAppInForeground() {

		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		if (procInfos != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Needs a TextView with id tv_title in the current content view; long titles stay on one line
	 * and are cut with an ellipsis at the end.
	 */
	public void setTitleText(String titleText) {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setText(titleText);
	}

	/**
	 * 播放提示音和震动
	 */
	public void playAlerts() {

		// Alert switches are stored as strings; only the exact value "1" turns sound or vibration
		// on, and a missing key defaults to "0" (off).
		prefs = getSharedPreferences(userInfoPrefsName, MODE_PRIVATE);
		/*
		 * 音乐提醒
		 */
		String music_remind = prefs.getString("music_remind", "0");
		boolean playSound = "1".equals(music_remind) ? true : false;
		/*
		 * 震动提醒
		 */
		String shake_value = prefs.getString("shake_remind", "0");
		boolean playShake = "1".equals(shake_value) ? true : false;
		// The ringer mode is read on every call, so later silent-mode changes are seen.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();
		// Sound plays only in RINGER_MODE_NORMAL, so silent and vibrate modes suppress it, while
		// vibration follows only its own switch.
		boolean ring = ringerMode == AudioManager.RINGER_MODE_NORMAL;
		// The player and its completion listener are set up once; later calls just call start on
		// the same prepared player.
		if (this.mediaPlayer == null) {
			this.mediaPlayer = createPlayer();
			mediaPlayer.setOnCompletionListener(new CommonLoopPlaybackListener(
					this));
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		if (ring && playSound) {
			this.mediaPlayer.start();
		}
		if (playShake) {
			// Vibrates for 1000 ms whatever the ringer mode is.
			vibrator.vibrate(1000);
		}
	}

	/**
	 * 创建提示音播放器，读取失败时返回null
	 */
	public MediaPlayer createPlayer() {
		// Makes this activity's hardware volume keys adjust the music stream, the same stream
		// playAlerts assigns to the alert player.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		MediaPlayer player = new MediaPlayer();
		AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.remind);
		try {
			player.setDataSource(file.getFileDescriptor(),
					file.getStartOffset(), file.getLength());
			// The descriptor is closed once the player has taken the data source, before prepare
			// is called.
			file.close();
			player.prepare();
		} catch (IOException e) {
			player = null;
		}
		return player;
	}

	public void clearState() {
	}

	/**
	 * Handle网络操作
	 */
	private Handler handler = new Handler();

	/**
	 * Needs ll_error and tv_error in the current layout. A blank message (null, empty or the text
	 * "null") hides the bar with INVISIBLE, which keeps its space in the layout.
	 */
	public void showErrorMessage(String errorMessage) {
		LinearLayout ll_error = (LinearLayout) findViewById(R.id.ll_error);
		if (this.isBlank(errorMessage)) {
			ll_error.setVisibility(View.INVISIBLE);
		} else {
			ll_error.setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.tv_error);
			textView.setText(errorMessage);
		}
	}

	public Dialog progressDialog = null;
	public Dialog progressDialogHolder;

	public void onConnectionChanged(boolean isConnected) {
	}

	@TargetApi(21)
	public void onStatusChanged(int status) {
	}

	/**
	 * 隐藏消息栏；
	 */
	public void hideMessageBar() {
		LinearLayout ll_error = (LinearLayout) findViewById(R.id.ll_error);
		ll_error.setVisibility(View.INVISIBLE);
	}

	/**
	 * 消息栏
	 * 
	 */
	public void showMessageBar(LinearLayout ll_error, String errorMessage) {
		// Inflated with attachToRoot false so ll_error supplies the layout params, then added
		// explicitly; each call appends another view, and ll_error is handed to a
		// CommonClearLayoutTask posted on the activity's handler 2000 ms later.
		View view = getLayoutInflater().inflate(R.layout.toast_voiceprompt,
				ll_error, false);
		ll_error.addView(view);
		ll_error.setVisibility(View.VISIBLE);
		TextView textView = (TextView) view.findViewById(R.id.tv_msg);
		textView.setText(errorMessage);
		handler.postDelayed(new CommonClearLayoutTask(this, ll_error), 2000);
	}

	/**
	 * 按等级字母和数字显示等级图标，如"A3"显示三个A级图标
	 */
	public void showLevelIcons(ViewGroup group, String level) {
		// Old icons are removed first, so repeated calls replace rather than append.
		group.removeAllViews();
		// A blank level becomes "0", which falls to the default branch. Example: "B2" picks
		// level_b and the loop adds two icons; "" becomes "0" and shows one level_a icon.
		char[] chars = (isBlank(level) ? "0" : level).toCharArray();
		int iconRes;
		switch (String.valueOf(chars[0])) {
		case "A":
			iconRes = R.drawable.level_a;
			break;
		case "B":
			iconRes = R.drawable.level_b;
			break;
		case "C":
			iconRes = R.drawable.level_c;
			break;
		case "D":
			iconRes = R.drawable.level_d;
			break;
		default:
			iconRes = -1;
			break;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// An unrecognised first letter shows a single level_a icon and never reads a count
		// character.
		if (iconRes == -1) {
			ImageView icon = new ImageView(this);
			icon.setLayoutParams(params);
			icon.setImageResource(R.drawable.level_a);
			group.addView(icon);
		} else {
			// The second character is parsed as one decimal digit giving the icon count, so a
			// count can only run from 0 to 9.
			for (int i = 0; i < Integer.valueOf(String.valueOf(chars[1])).intValue(); i++) {
				ImageView icon = new ImageView(this);
				icon.setLayoutParams(params);
				icon.setImageResource(iconRes);
				group.addView(icon);
			}
		}
	}

	/**
	 * 显示自动消失对话框；
	 */
	public void showAutoCloseDialog(String dialogMessage) {
		// Shows the dialog at once and posts a CommonDismissWeakDialogFinishTask 2000 ms later
		// that receives only a weak reference; showDismissableDialog follows the same steps but
		// posts a CommonDismissWeakDialogTask.
		Dialog dialog = DialogFactory.createIconDialog(this, dialogMessage);
		WeakReference<Dialog> dialogReference = new WeakReference<Dialog>(
				dialog);
		if (dialogReference != null) {
			dialogReference.get().show();
		}
		new Handler().postDelayed(new CommonDismissWeakDialogFinishTask(this,
				dialogReference), 2000);
	}

	public void showTimedAlert(String dialogMessage) {
		// Same 2000 ms pattern, but the posted CommonDismissDialogFinishTask receives the dialog
		// itself; showTimedDialog differs only by posting a CommonDismissDialogTask.
		Dialog dialog = DialogFactory.createMessageDialog(this, dialogMessage);
		dialog.show();
		new Handler().postDelayed(new CommonDismissDialogFinishTask(this,
				dialog), 2000);
	}

	/**
	 * 显示自动消失对话框；
	 */
	public void showDismissableDialog(String dialogMessage) {
		Dialog dialog = DialogFactory.createIconDialog(this, dialogMessage);

		WeakReference<Dialog> dialogReference = new WeakReference<Dialog>(
				dialog);

		if (dialogReference != null) {
			dialogReference.get().show();
		}

		new Handler().postDelayed(new CommonDismissWeakDialogTask(this,
				dialogReference), 2000);
	}

	/**
	 * 显示自动消失对话框；
	 */
	public void showTimedDialog(String dialogMessage) {
		Dialog dialog = DialogFactory.createMessageDialog(this, dialogMessage);
		dialog.show();

		new Handler().postDelayed(new CommonDismissDialogTask(this, dialog), 2000);
	}

	/**
	 * Returns true as soon as any network listed by getAllNetworkInfo is CONNECTED; a missing
	 * ConnectivityManager or a null array gives false. The navigation handlers below call it
	 * before opening many screens.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			// 获取NetworkInfo对象
			NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					// 判断当前网络状态是否为连接状态
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Delegates to the WeChat SDK object passed in, so api must not be null.
	 */
	public boolean isWXInstalled(IWXAPI api) {
		return api.isWXAppInstalled();
	}

	/**
	 * 遍历网络接口，结果始终为回环地址
	 */
	public String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface
					.getNetworkInterfaces();
			while (interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement()
						.getInetAddresses();
				while (addresses.hasMoreElements()) {
					if (!addresses.nextElement().isLoopbackAddress()) {
						return "127.0.0.1";
					}
				}
			}
		} catch (SocketException e) {
		}
		return "127.0.0.1";
	}

	/**
	 * 
	 */
	@TargetApi(11)
	public void exit(View v) {

		// Gets the user_info editor before building the dialog and gives it to the
		// CommonLogoutClickListener on the positive button; the negative button gets a
		// CommonOkClickListener. THEME_HOLO_LIGHT in this constructor needs API 11.
		prefs = getSharedPreferences(userInfoPrefsName, MODE_PRIVATE);

		final Editor editor = prefs.edit();
		final AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("提示");
		builder.setMessage("是否退出登录");
		builder.setPositiveButton("确定", new CommonLogoutClickListener(this,
				editor));
		builder.setNegativeButton("再呆会吧", new CommonOkClickListener(this));
		builder.show();
	}

	/**
	 * 提示未登录，可跳转登录界面
	 */
	@TargetApi(11)
	public void showLoginPrompt() {
		// The LoginActivity intent is built before the dialog, and CommonLaunchIntentClickListener
		// receives it for the positive button.
		Intent intent = new Intent(CommonActivity.this, LoginActivity.class);
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("提示");
		builder.setMessage("你还没有登录");
		builder.setPositiveButton("现在去登录",
				new CommonLaunchIntentClickListener(this, intent));
		builder.setNegativeButton("稍后再去", new CommonDismissClickListener(this));
		builder.show();
	}

	/**
	 * 判断是否已登录
	 * 
	 */
	public boolean isLoggedIn() {
		// Logged-in means a non-blank user id is stored under "id" in user_info; a missing key or
		// the literal string "null" counts as logged out.
		this.prefs = getSharedPreferences(userInfoPrefsName,
				MODE_PRIVATE);
		String id = this.prefs.getString(this.idKey, null);
		return !this.isBlank(id);
	}

	/**
	 * 回退事件
	 */
	public void back(View v) {
		CommonActivity.this.finish();
	}

	public void showToast(CharSequence text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(CharSequence text, int duration) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showBackgroundImage(Drawable bg) {
		// Expects iv_background inside ll_error; View.setBackground needs API 16, hence the
		// JELLY_BEAN target, and the bar is made visible after the image is set.
		LinearLayout llError = (LinearLayout) this
				.findViewById(R.id.ll_error);
		ImageView iv = (ImageView) llError
				.findViewById(R.id.iv_background);
		iv.setBackground(bg);
		llError.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回键点击
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void hideViewDelayed(View v, long delay) {
		// Only a weak reference reaches the posted CommonHideWeakViewTask, so the pending task
		// does not keep the view reachable during the delay.
		WeakReference<View> viewRef = new WeakReference<View>(v);
		new Handler().postDelayed(
				new CommonHideWeakViewTask(this, viewRef), delay);
	}

	/**
	 * Treats null, "" and the four-letter string "null" as blank; for example isBlank("null") is
	 * true but isBlank(" ") is false.
	 */
	public boolean isBlank(String s) {
		return TextUtils.isEmpty(s) || "null".equals(s);
	}

	public void commitError(View v) {
		finish();
	}

	/**
	 * Handlers such as this one test the network first and then login, reporting each failure with
	 * a toast; myCollct and shopCar show the login dialog instead, while gotoMsg, gotoFriend,
	 * gotoGroup and gotoSearch check nothing.
	 */
	public void collect(View v) {
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
				Intent intent=new Intent(CommonActivity.this,RelationShipActivity.class);
				startActivity(intent);
			}else{
				showToast(getString(R.string.login_error), 0);
			}
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}
		
		
	public void gotoDisclaimer(View v) {
		if (isNetworkAvailable(CommonActivity.this)) {
			Intent intent=new Intent(CommonActivity.this,ADActivity.class);
			startActivity(intent);
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}

	/**
	 * 服务说明
	 * 
	* @param v
	 */
	public void serviceExplain(View v) {
		// Opens without any network or login check and uses the fade animation for the incoming
		// screen.
		Intent intent = new Intent(CommonActivity.this,
				ServiceExplainActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.fade, 0);
	}

	/**
	 * 完善资料
	 * 
	 * @param v
	 */
	public void completeDoc(View v) {
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
				Intent intent=new Intent(CommonActivity.this,UserInfoActivity.class);
				startActivity(intent);
				// Unlike the other handlers, it finishes this activity after starting
				// UserInfoActivity, so pressing back from there does not return here.
				finish();
			}else{
				showToast(getString(R.string.login_error), 0);
			}
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}

	public void guranty(View v){
		
	}

	public void rule(View v){
		
	}

	/**
	 * Checks only the network, since login is what the opened screen provides.
	 */
	public void login(View v) {
		if (isNetworkAvailable(CommonActivity.this)) {
		Intent intent=new Intent(CommonActivity.this,LoginActivity.class);
		startActivity(intent);
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}
	/**
	 * 我的订单
	 * @param v
	 */
	public void myOrder(View v){
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
			Intent intent=new Intent(CommonActivity.this,MyOrderActivity.class);
			startActivity(intent);
			}else{
				showToast(getString(R.string.login_error), 0);
			}
			} else {
				showToast(getString(R.string.no_network), 0);
			}
	}
	
	public void myWallet(View v){
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
				Intent intent=new Intent(CommonActivity.this,WalletActivity.class);
				startActivity(intent);
				}else{
					showToast(getString(R.string.login_error), 0);
				}			
			} else {
				showToast(getString(R.string.no_network), 0);
			}
	
	}
	/**
	 * 我的收藏
	 * @param v
	 */
	public void myCollct(View v){
		// Offline shows a toast; logged out opens the showLoginPrompt dialog rather than a toast.
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
			Intent intent=new Intent(CommonActivity.this,CollectActivity.class);
			startActivity(intent);
			}else{
				showLoginPrompt();	
			}
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}

	public void setting(View v){
		if (isNetworkAvailable(CommonActivity.this)) {
			Intent intent=new Intent(CommonActivity.this,SettingActivity.class);
			startActivity(intent);
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}
	
	/**
	 * 进入分类界面
	 * @param v
	 */
public void sort(View v){
	if (isNetworkAvailable(CommonActivity.this)) {
		Intent intent=new Intent(CommonActivity.this,SortActivity.class);
		startActivity(intent);
	} else {
		showToast(getString(R.string.no_network), 0);
	}
}
	/**
	 * 优惠
	 * @param v
	 */
public void youhui(View v){
	if (isNetworkAvailable(CommonActivity.this)) {
		Intent intent=new Intent(CommonActivity.this,YuoHuiActivity.class);
		startActivity(intent);
	} else {
		showToast(getString(R.string.no_network), 0);
	}
}

	public void gotoMsg(View v){
		Intent intent=new Intent(CommonActivity.this,MessageActivity.class);
		startActivity(intent);
	}
	/**
	 * 我的消息
	 * @param v
	 */
	public void gotoMesage(View v) {
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
			Intent intent=new Intent(CommonActivity.this,UserMesageActivity.class);
			startActivity(intent);
			}else{
				showToast(getString(R.string.login_error), 0);
			}
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}
	
	public void gotoFriend(View v){
		Intent intent =new Intent(CommonActivity.this,RelationShipActivity.class);
		startActivity(intent);
	}
/**
 * 购物车
 * @param v
 */
	public void shopCar(View v){
		if (isNetworkAvailable(CommonActivity.this)) {
			if(isLoggedIn()){
			Intent intent =new Intent(CommonActivity.this,ShopCarActivity.class);
			startActivity(intent);
			}else{
				showLoginPrompt();
			}
		} else {
			showToast(getString(R.string.no_network), 0);
		}
	}
	
	public void gotoGroup(View v){
		Intent intent =new Intent(CommonActivity.this,RelationShipActivity.class);
		startActivity(intent);
	}
	
public void gotoMine(View v){
// Checks login only, with no network test.
if(!isLoggedIn()){
	showToast(getResources().getString(R.string.login_error));
}else{
	Intent intent=new Intent(CommonActivity.this,UserInfoActivity.class);
	startActivity(intent);
	}
}
		public void gotosalor(View v){

			// Launches the separate shop app when its package is installed; otherwise it asks
			// through a dialog whose buttons use CommonOpenAdClickListener and
			// CommonCancelClickListener.
			boolean isAppInstalled = AppInstallChecker.isAppInstalled(CommonActivity.this, "com.LANBEVIA.bdbshop");
			if (isAppInstalled) {
				Intent intent2 = new Intent();
				PackageManager packageManager   =getPackageManager();
				intent2 = packageManager.getLaunchIntentForPackage("com.LANBEVIA.bdbshop");
				// NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED start the other app in its own task
				// rather than on top of this activity.
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
		                Intent.FLAG_ACTIVITY_CLEAR_TOP |
		                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				CommonActivity.this.startActivity(intent2);
			} else {
			AlertDialog.Builder builder	=new AlertDialog.Builder(CommonActivity.this);			
			builder.setTitle("商户端还没入住，先去抢一个吧");
			builder.setPositiveButton("确定", new CommonOpenAdClickListener(CommonActivity.this));
			builder.setNegativeButton("等会再去吧", new CommonCancelClickListener(CommonActivity.this));
			builder.show();
			}
		
		}

		public void gotoSalor(View v){
			
			// Shows the toast only when offline; when online it does nothing.
			if(!isNetworkAvailable(CommonActivity.this)){
				showToast("暂未开通", 0);
			}
		}

	public void gotoSearch(View v) {
		Intent intent = new Intent(CommonActivity.this,
				SearchAllActivity.class);
		startActivity(intent);
	}

	public void tvRight(View v){
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		// Inflated without a parent and kept in rootView; onDestroy sets it as the content view.
		this.rootView = this.getLayoutInflater().inflate(R.layout.activity_main, null);
		this.notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		// Loaded here because onStart and onStop read serviceTimePrefs without a null check, and
		// onCreate always runs before them.
		this.serviceTimePrefs = getSharedPreferences(this.serviceTimeKey,
				Context.MODE_PRIVATE);
		
	}

	

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// A progress dialog that is still showing is dismissed so it does not outlive the
		// activity's window; the field is cleared afterwards.
		if(progressDialog!=null){
		progressDialog.dismiss();
		}
		// Unregisters from BaseApplication using this activity's runtime class name.
		BaseApplication.getInstance().removeActivity(CommonActivity.this.getClass().getName());
		progressDialog = null;
		this.setContentView(rootView);
		// A new BitmapCache is created just to call clearCache, then a garbage collection is
		// requested.
		BitmapCache bitmapCache = new BitmapCache();
		bitmapCache.clearCache();
		System.gc(); // Do GC

	}

	/**
	 * BACK按钮出事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled on key down by finishing directly and returning true to mark it
		// consumed; every other key goes to the default handling.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		// UI_HIDDEN only clears the bitmap cache; BACKGROUND, MODERATE and COMPLETE also run
		// MemoryReleaser.release; any other level, such as the TRIM_MEMORY_RUNNING ones, does
		// neither.
		BitmapCache bitmapCache = new BitmapCache();
		MemoryReleaser memReleaser = new MemoryReleaser();
		switch (level) {
		case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
			bitmapCache.clearCache();
			break;

		case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
		case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
		case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
			bitmapCache.clearCache();
			memReleaser.release(this);
		}
		super.onTrimMemory(level);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to StatService, paired with the StatService.onResume call in onResume.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {

		// Starts ServiceTimeService only while is_active is false, committing true before the
		// start, so later onStart calls skip it until onStop has reset the flag.
		if (!this.serviceTimePrefs.getBoolean(this.activeKey, false)) {
			Editor editor = this.serviceTimePrefs.edit();
			editor.putBoolean(this.activeKey, true);
			editor.commit();
			Intent intent = new Intent();
			intent.setClass(this, ServiceTimeService.class);
			this.startService(intent);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Clears is_active only when the process is no longer foreground, so the next onStart
		// starts ServiceTimeService again.
		this.inForeground = isAppInForeground();
		if (!this.inForeground) {
			Editor editor = this.serviceTimePrefs.edit();
			editor.putBoolean(this.activeKey, false);
			editor.commit();
		}
		super.onStop();
	}

}
