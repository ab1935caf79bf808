/*
 * Base activity that screens extend for shared behaviour: preference access, login and network
 * checks, toasts and timed dialogs, level-icon rendering, and a set of public click handlers, each
 * taking a View, that open other screens. Most handlers use one gate order. With no connection
 * they show a network toast. If no user id is stored they show a not-logged-in toast. Otherwise
 * they start the target activity. onCreate opens appPrefs before onStart reads its is_active flag;
 * onStart sets that flag when it starts ServiceTimeService, and onStop clears it once the app
 * leaves the foreground, so the service is started again on the next return.
 */
package com.LANBEVIA.bdbconsumer.base.common;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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
import com.LANBEVIA.bdbconsumer.main.activity.function.LotFoucedActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.SearchAllActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.ShopCarActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.SortActivity;
import com.LANBEVIA.bdbconsumer.main.activity.function.YuoHuiActivity;
import com.LANBEVIA.bdbconsumer.main.activity.jewelBox.JewelBoxActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.BindOtherActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.CheckInsActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.LoginActivity;
import com.LANBEVIA.bdbconsumer.main.activity.login.VisitingCardActivity;
import com.LANBEVIA.bdbconsumer.main.activity.oneDollar.OneDollarActivity;
import com.LANBEVIA.bdbconsumer.main.activity.oneDollar.SharesProfitActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.ServiceExplainActivity;
import com.LANBEVIA.bdbconsumer.main.activity.setting.SettingActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.BindOtherAcountActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.UserInfoActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.UserMesageActivity;
import com.LANBEVIA.bdbconsumer.main.activity.wallet.WalletActivity;
import com.LANBEVIA.bdbconsumer.main.service.ServiceTimeService;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * 当前content view
	 */
	public View contentView;

	/**
	 * Fixed file named cachedefaulttou.png at the root of external storage; the field is built
	 * when the activity object is constructed, before onCreate runs.
	 */
	public final File defaultCacheFile = new File(Environment
			.getExternalStorageDirectory(), "cachedefaulttou.png");

	private final int maxRetries = 11;

	public final int listLimit = 50;
	public LinearLayout tipLayout;
	public final String zeroText = "0";

	public SharedPreferences userPrefs = null;

	public SharedPreferences appPrefs = null;

	protected NotificationManager notificationManager;

	public final boolean enabled = false;

	/**
	 * 常用的字段
	 **/
	// 第一次启动的key
	public final String firstLaunchKey = "first";
	// 参数的key
	public final String paramKey = "param";
	/** 用户信息的key */
	public final String userInfoPrefsName = "user_info";

	/** Token */
	public final String tokenKey = "token";
	/** 消息 */
	public final String msgKey = "msg";
	// 头像的key
	public final String imgUrlKey = "imgurl";

	/** 昵称的key */
	public final String nicknameKey = "nickname";
	// 用户id
	public final String idKey = "id";
	// 用户名称
	public final String usernameKey = "username";

	public final String sexKey = "sex";

	public final String mobileKey = "mobile";

	public final String otherCountKey = "othercount";
	// Tel
	public final String telNumberKey = "telnumber";
	// 完成过程
	public final String completeKey = "complete";
	// 密码
	public final String pwdKey = "pwd";
	// 新密码
	public final String newPwdKey = "newpwd";
	// 签名
	public final String signKey = "sign";
	/**
	 * Two seconds expressed in milliseconds: converting 2 SECONDS into MILLISECONDS yields 2000.
	 */
	public long cacheDurationMs = TimeUnit.MILLISECONDS.convert(2,
			TimeUnit.SECONDS);

	// 常用字符串 0~7
	public final String digit0 = "0";
	public final String digit1 = "1";
	public final String digit2 = "2";
	public final String digit3 = "3";
	public final String digit4 = "4";
	public final String digit5 = "5";
	public final String digit6 = "6";
	public final String digit7 = "7";

	/**
	 * 商品编码
	 */
	public final String procodeKey = "procode";
	/**
	 * 商品名字
	 */
	public final String pronameKey = "proname";
	public final String appId = "YOUR_PARTNER_ID";

	/**
	 * Used as the name of the SharedPreferences file opened in onCreate, not as a key inside that
	 * file.
	 */
	private String serviceTimeKey = "service_time";
	/**
	 * Boolean entry in appPrefs recording whether ServiceTimeService has been started; onStart
	 * sets it to true and onStop resets it to false.
	 */
	private String isActiveKey = "is_active";
	private String activeValueKey = "active_value";

	/** 联系人邮箱 */
	public final String contactEmail = "contact@shop.example";
	/**
	 * 应用是否在前台
	 */
	private boolean appInForeground = false;
	private long lastTimestamp = 0L;

	/**
	 * onDestroy dismisses this dialog when it is non-null and then drops the reference.
	 */
	public Dialog loadingDialog = null;

	/**
	 * 判断应用是否在前台运行
	 * 
	 * @return true 在前台, 否则false
	 */
	private boolean isAppInForeground() {
		// Foreground means a running process whose name equals this package name and whose
		// importance is IMPORTANCE_FOREGROUND; a null process list is treated as background.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses
				.iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 返回键
	 * 
	 * @param view
	 */
	public void back(View view) {
		finish();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	/**
	 * 设置状态栏背景颜色
	 * 
	 * @param colorId
	 *            资源颜色ID
	 */
	public void setStatusBarColor(int colorId) {

	}

	/**
	 * 根据 用户等级 显示级别
	 * 
	 * @param layout
	 *            布局
	 * @param levels
	 *            分层
	 */
	public void showLevelIcons(ViewGroup layout, String levels) {
		int resID = -1;
		// The layout is emptied first, so each call replaces earlier icons instead of adding to
		// them.
		layout.removeAllViews();
		// Null, empty or the literal text "null" become "p", which matches no case below and so
		// ends in the single-icon branch.
		char[] userLevel = (isEmptyText(levels)) ? "p".toCharArray() : levels
				.toCharArray();
		String lvKey = String.valueOf(userLevel[0]);
		// The first character picks the drawable in reverse order: A gives vipd, B vipc, C vipb, D
		// vipa; any other character leaves resID at -1.
		switch (lvKey) {
		case "A":
			resID = R.drawable.vipd;
			break;
		case "B":
			resID = R.drawable.vipc;
			break;
		case "C":
			resID = R.drawable.vipb;
			break;
		case "D":
			resID = R.drawable.vipa;
			break;
		default:
			resID = -1;
			break;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		/** 判断 用户等级 */
		if (resID == -1) {
			// Unknown grade: exactly one vipd icon is shown, and no further characters are read.
			ImageView viewQ = new ImageView(this);
			viewQ.setLayoutParams(params);
			viewQ.setImageResource(R.drawable.vipd);
			layout.addView(viewQ);
		} else {
			// For a known letter the second character must be a decimal digit, so levels needs at
			// least two characters; "C2" gives lv 2 and adds two vipb icons, while "A0" adds none.
			int lv = Integer.valueOf(String.valueOf(userLevel[1]));
			for (int i = 0; i < lv; i++) {
				ImageView view = new ImageView(this);
				view.setLayoutParams(params);
				view.setImageResource(resID);
				layout.addView(view);
			}
		}
	}

	/**
	 * 页面数据刷新
	 */
	public void refreshData() {

	}

	/**
	 * 提示常用标签
	 * 
	 * @param layout
	 * @param flag
	 */
	public void showTip(LinearLayout layout, String flag) {
		// The layout is passed as parent only so the inflated view gets matching layout params;
		// the view is added explicitly, so each call adds one more tip view.
		View view = getLayoutInflater().inflate(R.layout.base_tip_layout,
				layout, false);
		layout.addView(view);
		layout.setVisibility(View.VISIBLE);
		TextView tv = (TextView) view.findViewById(R.id.content);
		tv.setText(flag);
		Handler timer = new Handler();
		// The Handler binds to the calling thread's Looper, so showTip must be called on a thread
		// that has one, normally the UI thread; the task receives this activity and the layout and
		// runs after 3000 ms.
		timer.postDelayed(new BaseClearLayoutTask(this, layout), 3000);

	}

	/**
	 * 集合信息
	 */
	public void collect(View view) {
		// Network is checked before login, so an offline user sees the network toast even when not
		// logged in; the same two-step gate recurs in most handlers below.
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, RelationShipActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	public void commitError(View view) {
		finish();
	}

	/**
	 * 完善资料
	 * 
	 * @param view
	 */
	public void completeDoc(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, UserInfoActivity.class));
				// This activity finishes right after launching the profile screen, so going back
				// from there does not return here.
				finish();
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 显示短时Toast
	 * 
	 * @param flag
	 */
	public void showToast(CharSequence flag) {
		Toast.makeText(this, flag, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示短时Toast, duration 不生效
	 * 
	 * @param flag
	 * @param duration
	 */
	public void showToast(CharSequence flag, int duration) {
		Toast.makeText(this, flag, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return true 网络可用,false 网络不可用
	 */
	public boolean isNetworkConnected(Context context) {
		// The method returns true as soon as any network reported by getAllNetworkInfo is
		// CONNECTED. A null service or a null array gives false.
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo[] info = connManager.getAllNetworkInfo();

			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 去登陆界面 显示无法登陆提示框
	 */
	@TargetApi(11)
	public void showLoginDialog() {
		Intent intent = new Intent(this, LoginActivity.class);

		// The builder constructor that takes a theme needs API 11, which the annotation declares;
		// the positive button receives the prepared LoginActivity intent.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this, 3);
		dialog.setTitle("提示");
		dialog.setMessage("你还没有登录");
		dialog.setPositiveButton("现在去登录", new BaseLaunchIntentClickListener(
				this, intent));
		dialog.setNegativeButton("稍后再去", new BaseCancelClickListener(this));

		dialog.show();
	}

	/* 显示提示信息 */
	public void showInfoDialog(String message) {
		Dialog dialog = DialogFactory.createMessageDialog(this, message);
		dialog.show();
		Handler handler = new Handler();

		// The dismiss task is posted 2500 ms after show on a Handler bound to the calling thread,
		// and it receives this activity and the dialog.
		handler.postDelayed(new BaseDismissDialogAction(this, dialog), 2500);
	}

	/**
	 * 判断是否已登录
	 *
	 * @return true 如果已登录 ,否则false
	 */
	public boolean isLoggedIn() {
		// userPrefs is reopened and reassigned on every call. Login is inferred only from a
		// non-empty id stored under idKey, so a stored value of "null" counts as logged out.
		userPrefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);

		String userId = userPrefs.getString(idKey, null);

		return !isEmptyText(userId);
	}

	/**
	 * 设置标题
	 *
	 * @param title
	 */
	public void setTitleText(String title) {
		// The current layout must contain a TextView with id activity_title; long titles are kept
		// to one line and cut with a trailing ellipsis.
		TextView titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setText(title);
	}

	/**
	 * 显示提示信息
	 *
	 */
	public void showErrorDialog(String message) {
		Dialog dialog = DialogFactory.createIconDialog(this, message);
		dialog.show();
		Handler handler = new Handler();

		handler.postDelayed(new BaseDismissDialogTask(this, dialog), 2500);
	}

	/**
	 * 判断文本字符串是否为空值
	 *
	 * @param text
	 *            要判断的字符串
	 * @return true 空值, otherwise false
	 */
	public boolean isEmptyText(String text) {
		// Null, the empty string and the four-letter text "null" all count as empty, so values
		// stored as that text read as missing.
		if (TextUtils.isEmpty(text) || "null".equals(text)) {
			return true;
		}
		return false;
	}

	/**
	 * 退出应用
	 * 
	 * @param view
	 */
	public void exit(View view) {
		/* 创建偏好对象 */
		userPrefs = getSharedPreferences(userInfoPrefsName,
				Context.MODE_PRIVATE);
		// The editor is created before the dialog and passed to the confirm button's listener; the
		// cancel button's listener gets only this activity.
		final SharedPreferences.Editor editor = userPrefs.edit();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("确定", new BaseLogoutClickListener(this,
				editor));
		builder.setNegativeButton("再呆会吧", new BaseOkClickListener(this));
		builder.show();
	}

	/**
	 * 前往广告页面
	 * 
	 * @param view
	 */
	public void gotoDisclaimer(View view) {
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, ADActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 关注界面
	 * 
	 * @param view
	 */
	public void gotoFriend(View view) {
		// Opens the same screen as gotoGroup, with no network or login check.
		startActivity(new Intent(this, RelationShipActivity.class));
	}

	/**
	 * 圈子 场景
	 * 
	 * @param view
	 */
	public void gotoGroup(View view) {
		startActivity(new Intent(this, RelationShipActivity.class));
	}

	/**
	 * 前往用户消息页面
	 * 
	 * @param view
	 */
	public void gotoMesage(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, UserMesageActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 我的帐号 前往
	 * 
	 * @param view
	 */
	public void gotoMine(View view) {
		// Only the login state is checked here; unlike most handlers there is no network check.
		if (!isLoggedIn()) {
			showToast(getResources().getString(R.string.isnoLogin));
		} else {
			startActivity(new Intent(this, UserInfoActivity.class));
		}
	}

	/**
	 * 消息页面
	 * 
	 * @param view
	 */
	public void gotoMsg(View view) {
		startActivity(new Intent(this, MessageActivity.class));
	}

	/**
	 * With a connection nothing happens; only the offline branch shows a message.
	 */
	public void gotoSalor(View view) {
		if (isNetworkConnected(this)) {

		} else {
			showToast("暂未开通", Toast.LENGTH_SHORT);
		}
	}

	// 触发搜索
	public void gotoSearch(View view) {
		startActivity(new Intent(this, SearchAllActivity.class));
	}

	public void gotosalor(View view) {
		// This checks for the package com.LANBEVIA.bdbshop. If it is installed, its launcher
		// activity starts in a new task with the clear-top and reset-task-if-needed flags.
		boolean isBdbShopInstalled = AppInstallChecker.isAppInstalled(this,
				"com.LANBEVIA.bdbshop");
		if (isBdbShopInstalled) {
			Intent intent = new Intent();

			intent = getPackageManager().getLaunchIntentForPackage(
					"com.LANBEVIA.bdbshop");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(intent);
		} else {
			// When the package is absent, a dialog offers to go on, with BaseOpenAdClickListener
			// on confirm and BaseDismissClickListener on decline.
			AlertDialog.Builder dialogInput = new AlertDialog.Builder(this);
			dialogInput.setTitle("商户端还没入住，先去抢一个吧");
			dialogInput.setPositiveButton("确定", new BaseOpenAdClickListener(
					this));
			dialogInput.setNegativeButton("等会再去吧", new BaseDismissClickListener(
					this));
			dialogInput.show();
		}
	}

	/**
	 * 担保交易 方式
	 * 
	 * @param view
	 */
	public void guranty(View view) {

	}

	/**
	 * 登录界面
	 * 
	 * @param view
	 */
	public void login(View view) {
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 我的收藏
	 * 
	 * @param view
	 */
	public void myCollct(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, CollectActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 我的订单
	 * 
	 * @param view
	 */
	public void myOrder(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, MyOrderActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 我的钱包
	 * 
	 * @param view
	 */
	public void myWallet(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, WalletActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 一元夺宝
	 * 
	 * @param view
	 */
	public void gotoOneDollar(View view) {
		// Only a connection is required here; no login check is made.
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, OneDollarActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 分享收益
	 * 
	 * @param view
	 */
	public void gotoSharesProfit(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, SharesProfitActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 珠宝盒
	 * 
	 * @param view
	 */
	public void gotoJewelBox(View view) {
		// Like gotoOneDollar, this needs a connection but no login.
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, JewelBoxActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 每日签到
	 * 
	 * @param view
	 */
	public void gotoCheckIns(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, CheckInsActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 我的名片
	 * 
	 * @param view
	 */
	public void gotoCard(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, VisitingCardActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 账号绑定
	 * 
	 * @param view
	 */
	public void gotoBindOther(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, BindOtherActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 绑定手机
	 * 
	 * @param view
	 */
	public void gotoBindPhone(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, BindOtherAcountActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 关注的拍品
	 * 
	 * @param view
	 */
	public void gotoLotFouced(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, LotFoucedActivity.class));
			} else {
				showToast(getString(R.string.isnoLogin), Toast.LENGTH_SHORT);
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application singleton; onDestroy removes it again by
		// class name.
		BaseApplication.getInstance().addActivity(this);
		// Inflated without a parent and kept in contentView; onDestroy passes it to
		// setContentView.
		contentView = getLayoutInflater().inflate(
				R.layout.activity_content_layout, null);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// serviceTimeKey names the preferences file that holds the is_active flag read in onStart
		// and written in onStop.
		appPrefs = getSharedPreferences(serviceTimeKey, MODE_PRIVATE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismissing the loading dialog here keeps it from outliving the destroyed window.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		BaseApplication.getInstance().removeActivity(this.getClass().getName());
		loadingDialog = null;
		setContentView(contentView);
		// 清除缓存
		BitmapCache cache = new BitmapCache();
		// A fresh BitmapCache instance is created just to call clearCache; onTrimMemory does the
		// same.
		cache.clearCache();

		// 触发垃圾回收
		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press finishes the activity on key down and returns true, consuming the event
		// so the superclass does not handle it as well.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 百度统计
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度统计
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		// The flag is read before super.onStart, and appPrefs is non-null here only because
		// onCreate has already opened it.
		boolean isActive = appPrefs.getBoolean(isActiveKey, false);

		// 没有启动服务
		if (!isActive) {
			// This runs on the first start, or the first start since onStop saw the app leave the
			// foreground. The flag is committed synchronously before the service starts, so the
			// onStart of each later activity skips this block.
			SharedPreferences.Editor editor = appPrefs.edit();

			editor.putBoolean(isActiveKey, true);
			editor.commit();

			Intent intent = new Intent();

			intent.setClass(this, ServiceTimeService.class);
			startService(intent);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		// 如果应用切到后台
		appInForeground = isAppInForeground();
		// The flag is reset only when no process of this package is foreground. Moving between the
		// app's own activities keeps it true, while going to the background lets the next onStart
		// start the service again.
		if (!appInForeground) {
			// 应用在后台
			SharedPreferences.Editor editor = appPrefs.edit();

			editor.putBoolean(isActiveKey, false);
			editor.commit();

		}
		super.onStop();
	}

	@Override
	public void onTrimMemory(int level) {
		BitmapCache cache = new BitmapCache();
		MemoryReleaser releaser = new MemoryReleaser();

		// TRIM_MEMORY_UI_HIDDEN only clears the bitmap cache. BACKGROUND, MODERATE and COMPLETE
		// also run MemoryReleaser on this activity. Any other level, such as a RUNNING one, does
		// nothing here.
		switch (level) {

		case TRIM_MEMORY_UI_HIDDEN:
			cache.clearCache();
			break;
		case TRIM_MEMORY_BACKGROUND:
		case TRIM_MEMORY_MODERATE:
		case TRIM_MEMORY_COMPLETE:
			cache.clearCache();
			releaser.release(this);
			break;
		default:
			break;

		}
		super.onTrimMemory(level);
	}

	/**
	 * 服务条款
	 */
	public void rule(View view) {
	}

	/**
	 * 服务说明
	 * 
	 * @param view
	 */
	public void serviceExplain(View view) {
		startActivity(new Intent(this, ServiceExplainActivity.class));
		// The new screen slides in from the left, while this one gets no exit animation (0).
		overridePendingTransition(R.anim.slide_in_left, 0);
	}

	/**
	 * 前往设置界面
	 * 
	 * @param view
	 */
	public void setting(View view) {
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, SettingActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 购物车
	 * 
	 * @param view
	 */
	public void shopCar(View view) {
		if (isNetworkConnected(this)) {
			if (isLoggedIn()) {
				startActivity(new Intent(this, ShopCarActivity.class));
			} else {
				// Unlike the other login-gated handlers, a logged-out user gets the login dialog
				// instead of a toast.
				showLoginDialog();
			}
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 分类页面
	 * 
	 * @param v
	 */

	public void sort(View v) {
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, SortActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}
	}

	public void tvRight(View v) {
	}

	/**
	 * 跳转优惠券
	 * 
	 * @param view
	 */
	public void youhui(View view) {

		// Coupons need a connection but no login.
		if (isNetworkConnected(this)) {
			startActivity(new Intent(this, YuoHuiActivity.class));
		} else {
			showToast(getString(R.string.need_inter), Toast.LENGTH_SHORT);
		}

	}

}
