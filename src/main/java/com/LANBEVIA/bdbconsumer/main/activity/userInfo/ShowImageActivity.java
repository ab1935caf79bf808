/*
 * Shows a grid of image paths passed in the "data" extra and collects the user's picks in
 * selectedPaths, which finishPickPic returns under "list". onCreate works out the selection limit
 * from the avatar flag and the "amount" and "count" extras. The grid uses ImageAdapter and
 * ImageItemClickListener, both built over this activity. The selection callback is an
 * ImageSelectionListener over this activity, exposed through getSelectCallback.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.listener.ImageSelectCallback;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 在这里显示图片
 */
public class ShowImageActivity extends CommonActivity {

	boolean isAvatar;							//是否为头像
	int maxSelect;								//最多选择数量
	int selectedCount;							//用户已经选择的图片数量
	ImageAdapter adapter;
	List<String> dataList;
	private int amount;
	private TextView titleText;					//标题
	private GridView gridView;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	String currentFolder;
	TextView doneText;
	public static int maxImages = 50;
	View bottomView;
	public ImageSelectCallback callback = new ImageSelectionListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image);

		isAvatar = getIntent().getBooleanExtra("touxiang", false);
		doneText = (TextView) findViewById(R.id.done_text);

		selectedCount = getIntent().getIntExtra("count", 0);
		// -1 marks a missing amount, which falls back to a limit of 5.
		amount = getIntent().getIntExtra("amount", -1);
		if (isAvatar) {
			maxSelect = 1;
			// The label shows how many more images may be picked. For an avatar with count 0 it
			// reads 完成(0/1). With no amount and a count of 2 it reads 完成(0/3).
			doneText.setText("完成(0/" + (maxSelect - selectedCount) + ")");
		} else {
			if (amount != -1) {
				maxSelect = amount;
			} else {
				maxSelect = 5;
			}
			doneText.setText("完成(0/" + (maxSelect - selectedCount) + ")");
		}
		
		onStatusChanged(R.color.status_cyan);

		titleText = (TextView) findViewById(R.id.title_text);

		gridView = (GridView) findViewById(R.id.imagegrid);
		// Paths to show come from the caller under "data".
		dataList = getIntent().getStringArrayListExtra("data");


		adapter = new ImageAdapter(this);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new ImageItemClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Only the grid's currently attached child views are walked. Each item's image is recycled
		// and its check box animation is cleared.
		for (int i = 0; i < gridView.getChildCount(); i++) {
			View gridItem = gridView.getChildAt(i);
			if (null != gridItem) {
				View imageView = gridItem.findViewById(R.id.grimageitem);
				ViewRecycler.recycle(imageView);
				View cbView = gridItem.findViewById(R.id.check_b);
				cbView.clearAnimation();
			}
		}
		dataList.clear();
		selectedPaths.clear();
		dataList = null;
		selectedPaths = null;
		bottomView = null;
		gridView = null;
		callback = null;
		adapter = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	/**
	 * The selection callback used by the adapter and click listener.
	 */
	public ImageSelectCallback getSelectCallback() {
		return callback;
	}

	public void finishPickPic(View v) {
		// The launching intent is reused as the result, so its extras travel back with the "list"
		// of chosen paths. An empty selection still returns RESULT_OK.
		Intent returnIntent = getIntent();
		returnIntent.putStringArrayListExtra("list",
															selectedPaths);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

}
