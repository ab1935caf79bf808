/*
 * Runs a one-to-one chat screen. It reads the signed-in user from the user_info preferences and
 * takes the contact from the current intent. It binds SocketService, loads the message history
 * over HTTP, and appends pushed socket messages to the list shown by ChatMessageAdapter. Typed
 * text is sent as JSON through socketClient. Photos from the camera (request 1) or an image list
 * result (request 100) are uploaded over HTTP, while a worker thread scans MediaStore and groups
 * local images by folder. One emoji fragment is shown and hidden by toggling emojiPanelShown, and
 * onDestroy drops the handlers so late scan results are not delivered.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.BaseFragmentActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.LANBEVIA.bdbconsumer.base.entity.MessageBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.webSocket.WebSocketClient;
import com.LANBEVIA.bdbconsumer.base.view.PasteEditText;
import com.LANBEVIA.bdbconsumer.base.view.faceview.Emoji;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiInputListener;
import com.LANBEVIA.bdbconsumer.base.view.faceview.EmojiUtils;
import com.LANBEVIA.bdbconsumer.main.adapter.ChatMessageAdapter;
import com.LANBEVIA.bdbconsumer.main.service.MessageListener;
import com.LANBEVIA.bdbconsumer.main.service.SocketService;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

@SuppressLint({"HandlerLeak", "NewApi"})
public class ChatActivity extends BaseFragmentActivity implements EmojiInputListener,MessageListener{
	TextView modeButton;
	TextView sendButton;
	PasteEditText inputEdit;
	ListView chatListView;
	LinearLayout bottomBar;
	RelativeLayout inputLayout;
	LinearLayout toolbar;
	View panelTop, panelBottom;
	TextView extraButton;
	// Static so the capture target survives until onActivityResult reads it; it is replaced on
	// every camera launch, and kept in the saved state in case the process is restarted meanwhile.
	private static File photoFile = null;
	private Bundle extras;
	private InputMethodManager inputMethodManager;
	private ImageBean imageBean;
	MessageListener selfListener = this;
	ChatMessageAdapter chatAdapter;
	Intent serviceIntent;
	WebSocketClient socketClient;
	SocketService socketService;
	// Rows shown by chatAdapter. initViews replaces this with a new list, so an adapter built over
	// the old list stops seeing new rows.
	List<MessageBean> messages;
	List<MessageBean> messageHistory = new ArrayList<MessageBean>();
	Gson gson;
	// Last message built or parsed. handleSocketMessage uses its runtime class as the Gson target,
	// so it must hold a MessageBean before the first push; loadMessageRecords sets one.
	MessageBean currentMessage;
	Fragment emojiFragment;
	ProgressDialog loadingDialog2;
	FragmentManager fragmentManager;
	// Local image paths keyed by parent folder name, filled by the scan thread. Folders with the
	// same name in different places share one list.
	HashMap<String,List<String>> imageFolders= new HashMap<String, List<String>>();
	List<ImageBean> imageBeans = new ArrayList<ImageBean>();
	List<String> imagePaths = new ArrayList<String>();
	// inputHandler receives the scan result as what 1. onDestroy clears and nulls both handlers.
	Handler inputHandler = new ImagePickHandler(this), uiHandler = new ServiceBindHandler(this);
	String imagePath,receiverId,receiverNickname,avatarUrl,userId;
	private String username,nickname;
	ServiceConnection serviceConnection = new ChatServiceConnection(this);
	// socketAlive becomes false when the socket pushes "socketFalse", and sending is then refused.
	// emojiPanelShown means the next hideOrShow call will show the panel, not that the panel is
	// showing now.
	boolean serviceBound,socketAlive = true,emojiPanelShown;
	// Page number sent with the history request in loadMessageRecords.
	int pageIndex = 1;
	// 扫描本地图片
	private void pickImages() {
		// Cleared first so a repeat scan does not add paths twice to the lists it already holds.
		imageFolders.clear();
			// 检验内存卡是否存在
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				loadingDialog2 = ProgressDialog.show(this, null, "正在加载...");
				// The scan keeps its own reference to the map, which onDestroy sets to null.
				final HashMap<String, List<String>> folders = imageFolders;
				new Thread(new Runnable() {
					@Override
					public void run() {
						// 查询数据库
						ContentResolver cr = ChatActivity.this.getContentResolver();
						Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						// With no direction given the sort is ascending, so each folder's first
						// path is its earliest modified image; buildImageBeans uses that path as
						// the folder cover.
						Cursor cursor = cr.query(uri, null, null, null,
								MediaStore.Images.Media.DATE_MODIFIED);
						while (cursor.moveToNext()) {
							// 取得图片地址
							String path = cursor.getString(cursor
									.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
							
							// 获取父文件夹名称
							String name = new File(path).getParentFile().getName();
							// 存入本地集合
							if (folders.containsKey(name)) {
								folders.get(name).add(path);
							} else {
								// Each new list starts with one path, so the scan never stores an
								// empty list.
								List<String> temps = new ArrayList<String>();
								temps.add(path);
								folders.put(name, temps);
							}
						}
						// 关闭游标
						cursor.close();
						// Assigned on the worker thread, then handed to the UI thread through the
						// message below.
						imageBeans = buildImageBeans(folders);
						// The result goes back to the UI thread as what 1; the list is null when
						// no images were found. Once onDestroy has dropped the handler, nothing is sent.
						Handler handler = inputHandler;
						if (handler != null) {
							handler.sendMessage(handler.obtainMessage(1, imageBeans));
						}
					}
				}).start();
			} else {
				Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			}
	}

	// Builds one ImageBean per folder with its name, image count and first path. An empty map
	// gives null rather than an empty list. For example, {Camera=[a.jpg, b.jpg]} gives one bean
	// with count 2 and cover a.jpg. Bean order follows HashMap iteration, not scan order.
	List<ImageBean> buildImageBeans(
			HashMap<String, List<String>> imageFolders) {
		List<ImageBean> imageBeans = null;
		if (imageFolders.size() == 0) {
			return null;
		} else {
			imageBeans = new ArrayList<ImageBean>();
			for (Iterator<Entry<String, List<String>>> it = imageFolders
					.entrySet().iterator(); it.hasNext();) {
				ImageBean imageBean = new ImageBean();
				Entry<String, List<String>> entry = it.next();
				String key = entry.getKey();
				List<String> value = entry.getValue();
				imageBean.setFolderName(key);// 存储文件夹名称
				imageBean.setImageCounts(value.size());// 存储文件夹中图片个数
				// Lists from the scan hold at least one path, so get(0) finds one.
				imageBean.setTopImagePath(value.get(0));
				imageBeans.add(imageBean);
			}
		}
		return imageBeans;
	}

	// 调用相机拍照
	private void openCamera() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File appDir = new File(Environment.getExternalStorageDirectory(),
					"bianbian");
			if (!appDir.exists()) {
				appDir.mkdirs();
			}
			// Named by System.currentTimeMillis() in the bianbian folder. The static photoFile is
			// what onActivityResult reads for request code 1.
			photoFile = new File(appDir, System.currentTimeMillis() + ".jpg");
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(photoFile);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// Request code 1 selects the camera branch in onActivityResult.
			ChatActivity.this.startActivityForResult(openCameraIntent, 1);
		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}

	}

	// 上传本地图片
	private void uploadImage(String imagePath) {
		// Replaces the imageBean field on each upload. HttpApi posts it with the "sms" tag, and
		// UploadCallback handles the reply; onDestroy calls HttpApi.cancelRequests for this
		// activity.
		imageBean = new ImageBean();
		File file = new File(imagePath).getAbsoluteFile();
		imageBean.setFile(file);
		imageBean.setName(new File(imagePath).getName());
		HttpApi.uploadImage("/interface/file/upload.shtml", imageBean, "sms", new UploadCallback(this,this));
	}

	protected void initViews() {
		// A fresh list on every call, including the call from onNewIntent.
		messages = new ArrayList<MessageBean>();
		// Missing keys give empty strings, and userId is then sent as the sender in history
		// requests and messages.
		userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		username = userPrefs.getString("username", "");
		userId = userPrefs.getString("id", "");
		nickname = userPrefs.getString("nickname", "");
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		toolbar = (LinearLayout) findViewById(R.id.toolbar);
		sendButton = (TextView) findViewById(R.id.send_btn);
		modeButton = (TextView) findViewById(R.id.mic_btn);
		extraButton = (TextView) findViewById(R.id.more_btn);
		chatListView = (ListView) findViewById(R.id.msgList);
		inputEdit = (PasteEditText) findViewById(R.id.text);
		inputLayout = (RelativeLayout) findViewById(R.id.bottom);
		bottomBar = (LinearLayout) findViewById(R.id.layout_more);
		inputLayout.setBackgroundResource(2130837947);// 消息输入框背景
		chatListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		// Focus goes to the input layout so the text box does not start focused.
		inputLayout.requestFocus();

		// 输入框焦点改变时隐藏底部面板
		inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (v != null) {
						if (!emojiFragment.isHidden()) {
							hideOrShow(null);
						}
					}
				}
			}
		});

		// 输入框事件
		inputEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!emojiFragment.isHidden()) {

					// 隐藏底部面板
					hideOrShow(null);
				}
			}

		});

		inputEdit.addTextChangedListener(new TextWatcher() {

			@SuppressLint("NewApi")
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any text swaps the voice and extra buttons for send. An empty box, as after
				// sendOrClose clears it, swaps them back.
				if (s.length() > 0) {
					modeButton.setVisibility(View.GONE);// 语音按钮消失
					bottomBar.setVisibility(View.GONE);// 底部面板消失
					sendButton.setVisibility(View.VISIBLE);// 发送按钮可见
					inputLayout.setAlpha(1);// 输入框透明度
					extraButton.setVisibility(View.GONE);
				} else {// 文本为空时显示语音按钮和更多按钮
					modeButton.setVisibility(View.VISIBLE);
					sendButton.setVisibility(View.GONE);
					extraButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// 切换到语音状态
	public void setModeVoice(View view) {
		hideKeyboard();
		Handler uiHandler = new Handler();
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 200);
	}

	// 处理服务端推送的消息
	private void handleSocketMessage(String message) {
		// "socketFalse" is a status marker, not a chat message, so nothing is added to the list.
		if ("socketFalse".equals(message)) {
			socketAlive = false;
		} else {
			currentMessage = gson.fromJson(message,
					currentMessage.getClass());
			messages.add(currentMessage);
			// The adapter is built on the first pushed message, over messages and avatarUrl. Later
			// messages only notify it.
			if (chatAdapter == null) {
				chatAdapter = new ChatMessageAdapter(ChatActivity.this,
						messages, userId, avatarUrl);
				chatListView.setAdapter(chatAdapter);
			} else {
				chatAdapter.notifyDataSetChanged();
			}
		}
	}

	final void hideKeyboard() {

		// 隐藏软件盘
		if (ChatActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (ChatActivity.this.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(ChatActivity.this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 显示/隐藏底部面板
	public void hideOrShow(View view) {
		// Example: onCreate's first call, with the flag false, hides the panel and sets the flag
		// true; the next call shows it and sets the flag false.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.mm_bottom_in, R.anim.mm_bottom_out);
		if (emojiPanelShown) {
			ft.show(emojiFragment);
		} else {
			ft.hide(emojiFragment);
		}
		ft.commit();
		emojiPanelShown = !emojiPanelShown;
	}

	// 点击事件（拍照，本地图片）
	public void onClick(View view) {
		// Any id other than the camera and image grid buttons finishes the activity, including
		// location.
		switch (view.getId()) {
		case R.id.camera_btn:
			openCamera();
			break;
		case R.id.bar_grid_image:
			pickImages();
			break;
		case R.id.location:
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 takes the path from photoFile, written by the camera; request 100 takes the
		// first entry of the "list" string-array extra.
		if (resultCode == RESULT_OK) {
			// 相机
			if (requestCode == 1) {
				imagePath = photoFile.getAbsolutePath();
			} else if (requestCode == 100) {// 本地图片
				imagePath = data.getStringArrayListExtra("list").get(0);
			}
			// Same toggle as hideOrShow, but with commitAllowingStateLoss, because this runs on
			// return from another activity, when state may already have been saved.
			if (!emojiFragment.isHidden()) {
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(R.anim.mm_bottom_in, R.anim.mm_bottom_out);
				if (emojiPanelShown) {
					ft.show(emojiFragment);
				} else {
					ft.hide(emojiFragment);
				}
				ft.commitAllowingStateLoss();
				emojiPanelShown = !emojiPanelShown;
			}
			uploadImage(imagePath);
			// The upload leaves the send button showing, with the voice button and bottom bar
			// gone.
			modeButton.setVisibility(View.GONE);// 语音按钮消失
			bottomBar.setVisibility(View.GONE);// 底部面板消失
			sendButton.setVisibility(View.VISIBLE);// 发送按钮可见
			extraButton.setVisibility(View.VISIBLE);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	// 编辑面板取消或发送
	public void sendOrClose(View view) {
		switch (view.getId()) {
		case R.id.send_btn:
			// While the socket has reported "socketFalse", sending stops here and closes the
			// keyboard.
			if (!socketAlive) {
				showToast("服务器连接异常");
				hideKeyboard();
				break;
			}
			String content = inputEdit.getText().toString();
			if (isEmptyText(content)) {
				showToast("发送内容不能为空");
				hideKeyboard();
				break;
			} else {
				// The time is the current epoch milliseconds as a string.
				String date = String.valueOf(Calendar.getInstance()
						.getTimeInMillis());
				currentMessage = new MessageBean();
				currentMessage.setSendUser(userId);
				currentMessage.setReceiveUser(receiverId);
				// Text goes out as type 11 with isImage "0".
				currentMessage.setType(11);
				currentMessage.setContent(content);
				currentMessage.setTime(date);
				currentMessage.setRecever(true);
				currentMessage.setIsImage("0");
				String message = gson.toJson(currentMessage);
				// The sent bean is not added to messages here; the list grows only in
				// handleSocketMessage.
				socketClient.send(message);
				// Clearing the box runs the text watcher, which swaps the send button back for
				// voice and extra.
				inputEdit.setText("");
			}
			break;
		case R.id.mic_btn:
			modeButton.setVisibility(View.GONE);// 语音按钮消失
			bottomBar.setVisibility(View.GONE);// 底部面板消失
			sendButton.setVisibility(View.VISIBLE);// 发送按钮可见
			extraButton.setVisibility(View.VISIBLE);
			hideOrShow(null);
			break;
		default:
			break;
		}
	}

	public void enter(View view) {
		showToast("尚未明確。。。。。。");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target saved in onSaveInstanceState, so onActivityResult can still
		// read it after a process restart.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		setContentView(R.layout.chat_main);
		gson = new Gson();
		initViews();
		// fragmentManager and emojiFragment must be set before hideOrShow, which hides the emoji
		// panel on first show.
		fragmentManager = getSupportFragmentManager();
		emojiFragment = fragmentManager.findFragmentById(R.id.frag_emoji);
		hideOrShow(null);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}

	private void bindSocketService() {
		serviceIntent = new Intent();
		serviceIntent.setClass(this, SocketService.class);
		// serviceBound keeps bindService's result. onStart and onNewIntent both bind, while onStop
		// unbinds only once socketService has been set.
		serviceBound = bindService(serviceIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onStart reads the receiver from getIntent(), so the new contact must replace the old intent.
		setIntent(intent);
		// Only present extras overwrite the receiver. A new intent without them keeps the previous
		// contact's values.
		extras = intent.getExtras();
		if (extras != null) {
			receiverNickname = extras.getString("nickname");
			receiverId = extras.getString("username");
		}
		bindSocketService();
		setTitleText(receiverNickname + "");
		gson = new Gson();
		initViews();
		// initViews made a new messages list, so the old contact's rows go and the adapter is built
		// again over the new list.
		chatAdapter = null;
		// Detaching the adapter empties the list view at once, before the new history arrives.
		chatListView.setAdapter(null);
		loadMessageRecords();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the fields their callbacks might touch are nulled.
		HttpApi.cancelRequests(this);
		messageHistory.clear();
		messageHistory = null;
		imageBean = null;
		sendButton = null;
		extraButton = null;
		bottomBar = null;
		modeButton = null;
		serviceConnection = null;
		// Queued messages are removed before the handlers are nulled, so a scan result already
		// posted is dropped.
		uiHandler.removeCallbacksAndMessages(null);
		inputHandler.removeCallbacksAndMessages(null);
		inputHandler = null;
		uiHandler = null;
		emojiFragment = null;
		fragmentManager = null;
		extras = null;
		chatAdapter = null;
		currentMessage = null;
		socketClient = null;
		loadingDialog2 = null;
		selfListener = null;
		inputEdit = null;
		inputMethodManager = null;
		chatListView = null;
		// The scan leaves imageBeans null when it found no images.
		if (imageBeans != null) {
			imageBeans.clear();
		}
		imagePaths.clear();
		imageFolders.clear();
		imageFolders = null;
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

	public void hideInput(View v) {

		// Closes the emoji panel if it is visible, then the keyboard.
		if (!emojiFragment.isHidden()) {

			hideOrShow(null);
		}

		hideKeyboard();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Read on every start from the current intent. If "nickname" is missing, the + "" on the
		// title makes it read "null".
		Intent intent = getIntent();
		receiverNickname = intent.getStringExtra("nickname");
		receiverId = intent.getStringExtra("username");
		avatarUrl = intent.getStringExtra("imgurl");
		setTitleText(receiverNickname + "");
		bindSocketService();
		loadMessageRecords();
	}

	// Also resets currentMessage to an empty MessageBean, which gives handleSocketMessage its
	// parse type. Sends the page, sender and receiver, and MessageRecordCallback handles the
	// reply.
	final void loadMessageRecords() {
		currentMessage = new MessageBean();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", pageIndex + "");
		params.put("sendUser", userId);
		params.put("receiveUser", receiverId);
		HttpApi.postJsonWithFlag("/message/records/page", params, "message",
				true, new MessageRecordCallback(this,this));
	}


	// 会话窗口断开
	@Override
	public void onStop() {
		super.onStop();
		// socketService stays null until the service connection sets it, so unbinding waits on
		// that.
		if (socketService != null) {
			unbindService(serviceConnection);
		}
	}

	@Override
	public void onEmojiSelected(Emoji emoji) {
		// Inserts the emoji text at the edit box; an IOException from the insert is only printed.
		try {
			// 显示表情
			EmojiUtils.insertEmojis(inputEdit, emoji.getContent(),this);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onEmojiDelete() {
		// 删除末尾的表情或一个字符
		String text = inputEdit.getText().toString();
		// Nothing to delete in an empty box.
		if (isEmptyText(text)) {
			return;
		}

		// Text ending in "]" loses everything from its last "[", e.g. "hi[smile]" becomes "hi". A
		// "]" with no "[" before it loses one character through a simulated delete key.
		if ("]".equals(text.substring(text.length() - 1, text.length()))) {
			int index = text.lastIndexOf("[");
			if (index == -1) {
				int action = KeyEvent.ACTION_DOWN;
				int code = KeyEvent.KEYCODE_DEL;
				KeyEvent event = new KeyEvent(action, code);
				inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
				return;
			}
			inputEdit.getText().delete(index, text.length());
			return;
		}
		// Any other last character is removed by a simulated delete key press on the edit box.
		int action = KeyEvent.ACTION_DOWN;
		int code = KeyEvent.KEYCODE_DEL;
		KeyEvent event = new KeyEvent(action, code);
		inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
	}

	@Override
	public void onMessage(String message) {
		handleSocketMessage(message);
	}
}
