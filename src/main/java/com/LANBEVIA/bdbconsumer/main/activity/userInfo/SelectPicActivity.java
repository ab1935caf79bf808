/*
 * Lets the user pick an image source and returns the chosen image paths to its caller under the
 * "list" extra. The camera button saves a photo to a timestamped file on external storage and, on
 * success, returns that one path. The gallery button shows a loading dialog and starts loadThread,
 * which runs ImageScanTask with this activity. A result under request code 100 is forwarded
 * unchanged. Every activity result, a touch on the activity, the back key and the remaining
 * buttons all close it.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片选择器
 */
public class SelectPicActivity extends CommonActivity implements View.OnClickListener {

	private LinearLayout backgroundLayout;					//背景区域
	
	private Button cameraButton;							//相机按钮
	
	private Button galleryButton;							//相册按钮
	
	private Button confirmButton;
	
	private Intent requestIntent;							//请求
	
	/**
	 * Maps a folder key to its image paths. buildFolderList turns it into one ImageBean per
	 * folder. It is cleared before each scan and in onDestroy.
	 */
	@SuppressWarnings("unchecked")
	HashMap<String,List<String>> folderImages = new HashMap<String, List<String>>();
	
	List<ImageBean> folders = new ArrayList<ImageBean>();
	
	List<String> selectedPaths = new ArrayList<String>();
	
	Handler handler = new ImageScanHandler(this);
	
	/**
	 * Runs ImageScanTask with this activity and is interrupted in onDestroy.
	 */
	Thread loadThread = new Thread(new ImageScanTask(this));

	/**
	 * Static, so the path of the pending camera shot outlives a recreated instance in the same
	 * process. onSaveInstanceState and onCreate also carry it in the saved Bundle for a restarted
	 * process.
	 */
	private static File photoFile = null;

	/**
	 * Read from the "count" extra, with a default of 0. At 9 or more, the camera button refuses to
	 * open.
	 */
	int selectedCount;										//已经选择的图片数量
	
	ProgressDialog loadingDialog4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path first, so a result delivered to a recreated activity
		// still finds photoFile.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
		clearState();
		setContentView(R.layout.activity_pic_select);
		// 获取已选择的图片数量
		selectedCount = getIntent().getIntExtra("count", 0);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}
	
	/**
	 * 初始化相关的事件
	 */
	private void initViews() {
		
		backgroundLayout = (LinearLayout) findViewById(R.id.bg);				// 背景区域
		backgroundLayout.setOnClickListener(this);								// 点击退出

		cameraButton = (Button)findViewById(R.id.btn_camera);					// 相机按钮
		cameraButton.setOnClickListener(this);									// 监听

		galleryButton = (Button)findViewById(R.id.btn_gallery);					// 相册按钮
    	galleryButton.setOnClickListener(this);									// 监听
    	
    	confirmButton = (Button) findViewById(R.id.confirm);
    	confirmButton.setOnClickListener(this);
		
		requestIntent = getIntent();
	}
	
	/**
	 * 加载系统图片
	 */
	private void loadImages() {
		// Without mounted external storage, no scan starts and only a short toast is shown.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		folderImages.clear();
		loadingDialog4 = ProgressDialog.show(this, null, "正在加载...");
		loadThread.start();
	}
	
	/**
	 * 打开相机
	 */
	private void openCamera(){

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File dir = new File(Environment.getExternalStorageDirectory(),
					"bianbian");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Each shot is named by the current millisecond count, so successive shots get
			// separate files.
			photoFile = new File(dir, System.currentTimeMillis() + ".jpg");

			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// EXTRA_OUTPUT makes the camera write the image to photoFile. That is why the request
			// code 1 branch of onActivityResult reads photoFile and not the returned data.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			startActivityForResult(cameraIntent, 1);

		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// The launching intent is reused as the result, so the paths go back under "list"
			// together with the extras the caller sent.
			Intent returnIntent = getIntent();

			switch (requestCode) {
				case 1:
					ArrayList<String> paths = new ArrayList<String>();
					// Wraps the single camera file in a one-element list, which is the shape that
					// RealNameActivity and UserInfoActivity read with get(0).
					paths.add(photoFile.getAbsolutePath());
					returnIntent.putStringArrayListExtra("list", paths);
					break;
				// Copies the "list" extra of a request code 100 result through unchanged.
				case 100:
					ArrayList<String> gallery_paths = data.getStringArrayListExtra("list");
					returnIntent.putStringArrayListExtra("list", gallery_paths);
				break;
			}

			setResult(RESULT_OK, returnIntent);
		}
    	
		// Runs for every result, including a cancelled one. When setResult was not called, the
		// caller gets RESULT_CANCELED and its RESULT_OK check skips the pick.
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		folders.clear();
		selectedPaths.clear();
		folderImages.clear();
		// All pending messages are removed before the handler reference is dropped.
		handler.removeCallbacksAndMessages(null);
		loadingDialog4 = null;
		handler = null;
		// Interrupts the scan thread. Whether it then stops depends on how ImageScanTask reacts to
		// the interrupt.
		loadThread.interrupt();
		loadThread = null;
		folders = null;
		selectedPaths = null;
		folderImages = null;
	}
	
	/**
	 * 将按文件夹分组的图片Map转换为文件夹列表
	 */
	@SuppressWarnings("rawtypes")
	List<ImageBean> buildFolderList(HashMap<String,List<String>> images) {

		List<ImageBean> beans = null;
		// An empty map returns null, not an empty list.
		if (images.size() == 0) {
			beans = null;

		} else {
			beans = new ArrayList<ImageBean>();

			for (Map.Entry<String, List<String>> entry : images.entrySet()) {
				ImageBean bean;
				bean = new ImageBean();

				String folderName = entry.getKey();
				List<String> list = entry.getValue();

				bean.setFolderName(folderName);
				bean.setImageCounts(list.size());
				// Each folder's list must hold at least one path. Its first entry becomes the
				// cover path and its size the count; for example, {"Camera": [a, b, c]} gives one
				// bean with count 3 and cover a.
				bean.setTopImagePath(list.get(0));
				beans.add(bean);
			}
		}
		return beans;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself closes the picker with no result.
		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.push_bottom_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_camera:
				// The limit is checked against the count passed in, not against selectedPaths.
				// With a count of 9, the toast shows and the picker closes.
				if (selectedCount >= 9) {
					showToast("最多上传9张图片");
					finish();
					overridePendingTransition(0, R.anim.push_bottom_out);
					break;
				}
				openCamera();
				break;
			case R.id.btn_gallery:
				loadImages();
				break;
			// Any other id, including the background and the confirm button, closes the picker.
			default:
				finish();
				overridePendingTransition(0, R.anim.push_bottom_out);
				break;
		}
	}
}
