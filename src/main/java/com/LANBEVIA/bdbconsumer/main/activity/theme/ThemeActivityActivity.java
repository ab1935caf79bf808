/*
 * Lists activities in a pull-to-refresh grid, with three tabs that choose the "progress" value
 * sent to the server. onCreate reads the title from the intent and calls initViews, which finds
 * the views, wires the refresh and item-click listeners and starts the first loadActivities. Every
 * later load comes from a header refresh, a footer load or tvChoice, each of which sets page and
 * isRefresh first. ThemeActivityRequestCallback receives each reply.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ActivityBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.ActivityAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 */
public class ThemeActivityActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	List<ActivityBean> activityList;
	private List<TextView> tabs;
	private TextView tabOne, tabTwo, tabThree;
	ActivityAdapter activityAdapter;
	PullToRefreshView refreshView;
	GridView gridView;
	LinearLayout tabBar;
	/**
	 * Starts at "1", the same value tvChoice assigns for the first tab.
	 */
	private String progressType = "1";
	private int page = 1;
	/**
	 * isRefresh is true for the first load, a header refresh and a tab change, and false for a
	 * footer load; it is set before each request.
	 */
	boolean isRefresh = true;
	ActivityBean currentActivity = new ActivityBean();
	private String category;
	private String clsName;
	TextView titleView;

	private void initViews() {
		activityList = new ArrayList<>();
		tabs = new ArrayList<>();
		titleView = (TextView) findViewById(R.id.tv_my_title);
		tabOne = (TextView) findViewById(R.id.tv_a_ing);
		tabTwo = (TextView) findViewById(R.id.tv_a_end);
		tabThree = (TextView) findViewById(R.id.tv_a_future);
		tabs.add(tabOne);
		tabs.add(tabTwo);
		tabs.add(tabThree);
		tabBar = (LinearLayout) findViewById(R.id.tab_bar_container);
		// The secondary tab row is hidden; only the three views added to tabs act as tabs.
		findViewById(R.id.ll_sec_tabs).setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.gridview);

		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.connect_server));
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_info);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		gridView.setOnItemClickListener(new ThemeActivityItemClickListener(this));
		loadActivities();
	}

	/**
	 * Sends progress, a fixed type "0", the current page and a page size of 10, all as strings,
	 * and shows the progress dialog before posting.
	 */
	private void loadActivities() {
		Map<String, String> params = new HashMap<>();
		params.put("progress", progressType);
		params.put("type","0");
		params.put("page", String.valueOf(page));
		params.put("pagesize", "10");
		
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/activity/queryactylist",params,"activity",new ThemeActivityRequestCallback(this,this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isRefresh = false;
		// With no adapter nothing has loaded yet, so page 1 is requested; otherwise the page
		// advances, for example from 3 to 4.
		if (activityAdapter == null) {
			page = 1;
		} else {
			page += 1;
		}
		loadActivities();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isRefresh = true;
		page = 1;
		loadActivities();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_activity);
		// 获取上个页面传递过来的分类id
		category = getIntent().getStringExtra("category");
		clsName = getIntent().getStringExtra("clsname");
		// Concatenating with "" makes a missing clsname extra display as "null" instead of passing
		// null.
		setTitleText(""+clsName);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before views and lists are cleared; only the icon views
		// of attached cells are recycled.
		HttpApi.cancelRequests(this);
		for(int i = 0; i< gridView.getChildCount();i++){
			View v = gridView.getChildAt(i);
			if(v != null){
				ViewRecycler.recycle(v.findViewById(R.id.img_list_icon));
			}
		}
		refreshView.setNull();
		tabOne = null;
		tabTwo = null;
		tabThree = null;
		titleView = null;
		tabs.clear();
		tabBar = null;
		tabs = null;
		activityList.clear();
		activityAdapter = null;
		gridView = null;
		refreshView = null;
		progressDialog = null;
		currentActivity = null;
		super.onDestroy();
	}

	/**
	 * setBackground is available only from API 16, which the annotation marks.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void tvChoice(View v) {
		// Highlights the tab whose id matches v and resets the others: index 0 sets progress "1",
		// index 1 sets "0" and index 2 sets "2". A view not in tabs resets all three tabs and
		// leaves progressType unchanged.
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).getId() == v.getId()) {
				tabs.get(i).setBackground(getResources().getDrawable(R.drawable.tab_top_nav));
				tabs.get(i).setTextColor(getResources().getColor(R.color.tab_text_selected));
				if (i == 0) {
					progressType = "1";
				} else if (i == 1) {
					progressType = "0";
				} else {
					progressType = "2";
				}
			} else {
				tabs.get(i).setBackground(null);
				tabs.get(i).setTextColor(getResources().getColor(R.color.colorblack2));
			}
		}
		// Any tab change starts again at page 1 in replace mode.
		page = 1;
		isRefresh = true;
		loadActivities();
	}
}
