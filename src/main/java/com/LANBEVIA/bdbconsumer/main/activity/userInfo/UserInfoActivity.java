/*
 * Profile screen that reloads the user's data on every start and lets the user change the avatar,
 * the background image and the birthday. loadUserInfo posts the stored token to the user index
 * endpoint, and UserInfoCallback handles the response. showBasicInfo fills the views, caches some
 * fields in the user_info preferences and locks the identity entries once a real name exists. For
 * images, pickTarget records which image is being changed before SelectPicActivity opens.
 * uploadAvatar uploads the returned path, and submitUserUpdate sends the one field that pickTarget
 * selects.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.BasicInfoBean;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.UserInfoBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

public class UserInfoActivity extends CommonActivity {

	private LinearLayout 			sexLayout;				//性别

	private LinearLayout 			birthdayLayout;			//生日

	private LinearLayout 			starContainer;			//等级

	private EditText 				cardNoEdit;				//身份证号

	LinearLayout 			rootLayout;				//主布局

	private EditText 				realNameEdit;			//真实姓名

	private TextView 				sexText;				//性别

	private TextView 				nicknameText;			//昵称

	private LinearLayout 			authPendingLayout;		//未实名认证时显示

	private LinearLayout 			authDoneLayout;			//身份证号和姓名

	private ImageBean 				imageBean;				//头像数据封装

	private TextView 				phoneText;				//手机号

	/**
	 * Avatar server URL. It is package-private and not assigned in this class; submitUserUpdate
	 * sends it when pickTarget is 0.
	 */
	String 					imgUrl;					//上传路径

	SimpleDraweeView 		avatarView;				//头像

	BasicInfoBean 			basicInfo;				//用户数基础数据

	/**
	 * updateHeader sets 0 and userBg sets 1 before the picker opens. Both onActivityResult and
	 * submitUserUpdate branch on this value.
	 */
	int 	 				pickTarget;				//0  上传头像 1 上传个人背景 2 生日

	private String 					headerPath;				//头像路径

	/**
	 * Sent as the birthday when pickTarget is 2. It is not assigned in this class.
	 */
	String 					pendingPath;

	TextView 				birthdayText;			//生日

	/**
	 * Background server URL. It is sent by submitUserUpdate when pickTarget is 1 and is not
	 * assigned in this class.
	 */
	String 					backImgUrl;				//背景照片路径

	private String 					bgPath;					//背景照片路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		clearState();
		//初始化控件
		initViews();
	}



	@Override
	protected void onDestroy() {
		//取消网络调用,回收imageView
		releaseResources();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each start, so the screen reloads after returning from the nickname, real name
		// or sex screens.
		loadUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化对象
	 */
	private void initViews() {
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.STR_Loading_context));
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		starContainer = (LinearLayout) findViewById(R.id.ratingbar);			// 等级
		authPendingLayout = (LinearLayout) findViewById(R.id.auth_pending);		// 未实名认证时显示
		rootLayout = (LinearLayout) findViewById(R.id.root_layout);

		birthdayLayout = (LinearLayout) findViewById(R.id.ll_layout_5);			// 出生日期
		sexLayout = (LinearLayout) findViewById(R.id.ll_layout_6);				//性别
		sexText = (TextView) findViewById(R.id.sex);							//性别

		avatarView = (SimpleDraweeView) findViewById(R.id.avatar);				//头像

		cardNoEdit = (EditText) findViewById(R.id.card_no);						//身份证号
		realNameEdit = (EditText) findViewById(R.id.real_name);					//真实姓名
		nicknameText = (TextView) findViewById(R.id.nickname);					//昵称

		phoneText = (TextView) findViewById(R.id.ll_txt_6);						//手机号
		birthdayText = (TextView) findViewById(R.id.bir);						//生日

		authDoneLayout = (LinearLayout) findViewById(R.id.auth_done);			//身份证号和姓名
	}

	/**
	 * 从服务器加载用户
	 */
	private void loadUserInfo() {
		// A fresh bean is built on each load with only the token set; the token is empty when none
		// is stored.
		basicInfo = new BasicInfoBean();		//封装用户的基本信息
		basicInfo.setToken(prefs.getString(
								"token", ""));//用户token
		//显示进度条
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/user/index.shtml",
									basicInfo, "user",
									new UserInfoCallback(this, this));
	}

	/**
	 * 更新个人基本信息
	 */
	final void submitUserUpdate() {
		// Only the token and the one field chosen by pickTarget are set. With any other pickTarget
		// value, only the token is sent.
		UserInfoBean bean = new UserInfoBean();					// user对象
		bean.setToken(prefs.getString("token", ""));
		// Only the field matching pickTarget is sent: 0 for the avatar URL, 1 for the background
		// URL, 2 for the picked birthday.
		if (pickTarget == 0) {
			bean.setImgurl(imgUrl);								// 设置头像地址
		} else if (pickTarget == 1) {
			bean.setBackimg(backImgUrl);						// 设置背景地址
		} else if (pickTarget == 2) {
			bean.setBirthday(pendingPath);						// 设置生日
		}
		//显示进度条，同时发送post请求
		progressDialog.show();
		// The response goes to AvatarUploadCallback for every pickTarget, including the birthday.
		HttpApi.postJsonWithService("/interface/user/update.shtml",
									bean, "user", new AvatarUploadCallback(this, this));
	}

	/**
	 * 昵称设置
	 */
	public void nickName(View v) {
		startActivity(new Intent(this, NickNameActivity.class));
	}

	/**
	 * 真实姓名和身份证设置
	 *
	 * @param v		界面
	 */
	public void realName(View v) {
		startActivity(new Intent(this, RealNameActivity.class));
	}

	/**
	 * 性别设置
	 *
	 * @param v		界面
	 */
	public void sex(View v) {
		startActivity(new Intent(this, SexSettingActivity.class));
	}

	/**
	 * 生日设置
	 *
	 * @param v		界面
	 */
	public void pickDate(View v) {
		// The fragment receives this activity and is shown under the tag datePicker.
		DialogFragment newFragment = new DatePickerFragment(this);
		newFragment.show(getFragmentManager(), "datePicker");
	}
	
	/**
	 * 更新头像
	 */
	public void updateHeader(View v) {
		pickTarget = 0;
		Intent in = new Intent(this, SelectPicActivity.class);
		in.putExtra("touxiang", true);
		// Request code 1 sends the returned path through onActivityResult, where pickTarget
		// decides whether it becomes headerPath or bgPath.
		startActivityForResult(in, 1);
	}

	/**
	 * 修改用户个人照片
	 */
	public void userBg(View v){
		pickTarget = 1;
		Intent in = new Intent(this, SelectPicActivity.class);
		in.putExtra("touxiang", true);
		startActivityForResult(in, 1);
	}

	/**
	 * 头像路径更新
	 * @param requestCode 	请求码
	 * @param resultCode	处理后返回的码
	 * @param data			返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					try {
						ArrayList<String> ims = data.getStringArrayListExtra("list");
						// Only the first returned path is used. A pickTarget other than 0 or 1
						// ignores the result, and an empty list throws into the toast below.
						if (pickTarget == 0) {
							headerPath = ims.get(0);
							uploadAvatar(headerPath);
						} else if (pickTarget == 1) {
							bgPath = ims.get(0);
							uploadAvatar(bgPath);
						}
					} catch (Exception e) {
						showToast(e.getMessage(), Toast.LENGTH_LONG);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 根据后台获取用户信息显示对应的个人信息
	 * @param userInfo  用户信息
	 */
	void showBasicInfo(BasicInfoBean userInfo) {
		// The cached values are collected in one editor and saved together by the commit below,
		// which writes synchronously.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("imgurl", userInfo.getImgurl());	//头像
		showLevelIcons((ViewGroup) starContainer, userInfo.getStar());		//等级
		// Shown first, then hidden again below only when a real name is present.
		authPendingLayout.setVisibility(View.VISIBLE);						//身份证认证和姓名
		//判断是否填写真实姓名,身份证
		if (!isBlank(userInfo.getRealname())) {
			// A non-blank real name marks the user as verified. The name, the card number and the
			// flag "1" are cached, the verified block replaces the pending one, and the identity,
			// sex and birthday entries stop responding to taps.
			editor.putString("realname", userInfo.getRealname());		//姓名
			editor.putString("cardno", userInfo.getCardno());			//身份证
			editor.putString("complete", "1");				//设置已经认证
			authDoneLayout.setVisibility(View.VISIBLE);								//姓名身份证可见
			authPendingLayout.setVisibility(View.GONE);								//姓名隐藏
			//设置姓名，身份证不能修改
			realNameEdit.setHint(userInfo.getRealname());							//真实姓名
			cardNoEdit.setHint(userInfo.getCardno());								//身份证
			birthdayText.setClickable(false);										//生日事件
			cardNoEdit.setFocusable(false);											//身份证不可编辑
			realNameEdit.setFocusable(false);										//姓名
			sexLayout.setClickable(false);											//性别事件
			birthdayLayout.setClickable(false);										//生日事件
		}
		editor.commit();

		phoneText.setText(userInfo.getTelphone() + "");							//手机号
		String birt = userInfo.getBirthday();									//生日
		String nick = userInfo.getNickname();									//昵称
		String sex = userInfo.getSex();											//性别
		//生日
		if (!isBlank(birt)) {
			birthdayText.setText(birt);
		}
		//昵称
		if (!isBlank(nick)) {
			nicknameText.setText(nick);
		}
		// Only the string "0" shows 女; "1", "2", null or any other value shows 男.
		if ("0".equals(sex)) {					//性别
			sexText.setText("女");
		} else {
			sexText.setText("男");
		}
		// The avatar is set from the server URL on every load.
		avatarView.setImageURI(userInfo.getImgurl());				//头像
	}

	/**
	 * 返回键销毁相关内容
	 */
	private void releaseResources() {
		// Requests tied to this context are cancelled before the avatar view is recycled.
		HttpApi.cancelRequests(this);
		ViewRecycler.recycle(avatarView);
		avatarView = null;
		basicInfo = null;
		imageBean = null;
	}

	/**
	 * 将图片文件上传到服务器
	 */
	private void uploadAvatar(String imagePath) {
		// The same upload serves both the avatar and the background. pickTarget, as set by
		// updateHeader or userBg, decides which field submitUserUpdate sends.
		progressDialog.show();
		//用图片文件填充bean
		imageBean = new ImageBean();
		imageBean.setFile(new File(imagePath).getAbsoluteFile());
		imageBean.setName(new File(imagePath).getName());
		HttpApi.uploadImage("/interface/file/upload.shtml", imageBean,
													"sms", new ImageUploadCallback(this, this));
	}
}
