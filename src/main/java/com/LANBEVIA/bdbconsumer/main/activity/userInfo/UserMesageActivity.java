/*
 * Message screen with two tabs above a list. initViews sets both tab labels, gives the first tab a
 * white background and attaches the shared TabClickListener to both tabs. It then fills the list
 * through a simple ArrayAdapter with 30 locally built strings, without any network request.
 */
package com.LANBEVIA.bdbconsumer.main.activity.userInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里显示用户的消息
 */
public class UserMesageActivity extends CommonActivity {

	ListView listView;
	TextView tab1Text;																//邀请
	TextView tab2Text;																//活动
	List<String> messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.activity_user_message);
		initViews();													//初始化控件
	}
	
	/**
	 * Declared after onCreate but initialised with the instance, so it is set before
	 * initViews uses it.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		messages = new ArrayList<String>();
		listView = (ListView) findViewById(R.id.message_list);								//listView
		tab1Text = (TextView) findViewById(R.id.tab1_txt);									//邀请
		tab2Text = (TextView) findViewById(R.id.tab2_txt);									//活动
		tab1Text.setText(getResources().getString(R.string.STR_invitaniton));
		tab2Text.setText(getResources().getString(R.string.STR_activiy));
		// Only the first tab gets the white background at start.
		tab1Text.setBackgroundColor(getResources().getColor(R.color.white));
		tab1Text.setOnClickListener(tabClickListener);
		tab2Text.setOnClickListener(tabClickListener);
		// Adds 30 entries numbered 0 to 29, from 这里是消息列表0 to 这里是消息列表29.
		for (int i = 0; i < 30; i++) {																				//设置listview值
			messages.add("这里是消息列表" + i);
		}
		listView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, messages));
	}

	@Override
	protected void onDestroy() {
		// Requests tied to this context are cancelled before the list references are dropped.
		HttpApi.cancelRequests(this);
		messages = null;
		listView = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
