/*
 * Shows the shops the user has collected in a pull-to-refresh list, requested page by page with
 * the saved token. onStart and header pulls reload page 1, and footer pulls ask for the next page
 * once an adapter exists. The refreshing flag is set before each request for the response handler
 * in CollectedShopCallback to read.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.FocusShopAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollctedShopActivity extends CommonActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {
	LinearLayout listContainer;
	PullToRefreshView refreshLayout;
	ListView shopListView;
	TextView emptyView;
	FoucsShopBean currentShop;
	private int pageNumber = 1;
	boolean refreshing = true;
	/**
	 * Loaded shops; onDestroy clears and nulls it.
	 */
	List<FoucsShopBean> shops = new ArrayList<FoucsShopBean>();
	FocusShopAdapter shopAdapter;
	private void initViews() {
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		refreshLayout = (PullToRefreshView) findViewById(R.id.pull_to_refresh);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		listContainer=(LinearLayout)findViewById(R.id.container_list);
		shopListView = (ListView) findViewById(R.id.list_shop);
		emptyView = (TextView) findViewById(R.id.empty_view);
	}

	/**
	 * Sends the saved token and the current page as a string, showing the loading dialog made in
	 * initViews. An empty token is sent if none is saved.
	 */
	private void loadShops() {
		currentShop = new FoucsShopBean();
		currentShop.setToken(prefs.getString("token", ""));
		currentShop.setPage(String.valueOf(pageNumber));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/user/attion/shop.shtml",
				currentShop, "User", new CollectedShopCallback(this,this));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header pull resets to page 1 and sets refreshing, so the result replaces the list.
		refreshing = true;
		pageNumber = 1;
		loadShops();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		refreshing = false;
		// The footer pull advances the page only after the first load has created the adapter;
		// otherwise it starts again from page 1.
		if (shopAdapter == null) {
			pageNumber = 1;
		}else{
			pageNumber++;
		}
		loadShops();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.common_listview);
		setTitleText(getResources().getString(R.string.collected_shop));
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart reloads the first page each time the screen becomes visible, replacing the list.
		onHeaderRefresh(refreshLayout);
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
	protected void onDestroy() {
		// Requests are cancelled first so a late reply does not reach the nulled fields.
		HttpApi.cancelRequests(this);
		shops.clear();
		shops=null;
		listContainer=null;
		shopAdapter=null;
		currentShop=null;
		shopListView=null;
		refreshLayout=null;
		super.onDestroy();
	}
}
