/*
 * Shows a paged list from "/interface/auction/querysubsalelist" with pull-to-refresh at both ends.
 * initViews wires the views and listeners once in onCreate. onStart and the header and footer pull
 * callbacks each set page and isRefresh, then call loadData. loadData builds a request with the
 * stored token and posts it with a FocusedListCallback built on this activity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.CollectLotAnGodBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.CollectLotAdapter;

import java.util.ArrayList;
import java.util.List;

public class LotFoucedActivity extends CommonActivity implements OnHeaderRefreshListener,OnFooterRefreshListener{

	/**
	 * Page number sent with the next request. It is reset to 1 on start and on a header pull, and
	 * goes up by one on a footer pull once an adapter exists.
	 */
	private int page = 1;
	PullToRefreshView refreshView;
	ListView listView;
	LinearLayout contentLayout;
	TextView countView;
	CollectLotAnGodBean request;
	/**
	 * True when a load starts again from page 1 (onStart, header pull). False when a footer pull
	 * asks for a further page.
	 */
	boolean isRefresh = true;	
	List<CollectLotAnGodBean> items = new ArrayList<CollectLotAnGodBean>();
	CollectLotAdapter adapter;
	
	private void initViews(){
		
		// progressDialog and prefs are inherited fields, and loadData needs both set here first
		// because it shows the dialog and reads the token.
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.data_loading));		
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        
		countView = (TextView) findViewById(R.id.tv_lot_countView);
	    
	    refreshView = (PullToRefreshView) findViewById(R.id.content_toRefreshView);
	    refreshView.setOnFooterRefreshListener(this);
	    refreshView.setOnHeaderRefreshListener(this);
	    contentLayout = (LinearLayout) findViewById(R.id.content_lin);
		listView = (ListView) findViewById(R.id.content_listView);
		
		listView.setOnItemClickListener(new FocusedItemClickListener(this));		

	}
	
	private void loadData(){
		
		request = new CollectLotAnGodBean();
		request.setPage(page);
		// The token comes from the "user_info" preferences, and an empty string is sent when none
		// is stored.
		request.setToken(prefs.getString("token", ""));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/auction/querysubsalelist", request,"product",new FocusedListCallback(this,this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		
		isRefresh=false;
		// With no adapter yet, no page has been shown, so a footer pull asks for page 1. For
		// example, a null adapter keeps page at 1, while an existing adapter with page 3 moves it
		// to 4.
		if(adapter==null)
			page=1;
		else
			page++;
		loadData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		
		isRefresh=true;
		page=1;
		loadData();
	}

	
	/*************************************Activity生命周期**********************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.c_content_pull_listview);
		onConnectionChanged(true);

		setTitleText(getResources().getString(R.string.personal_certer_like)) ;
		
		this.initViews();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Every start reloads from the first page, so coming back to the screen refreshes the
		// list.
		isRefresh=true;
		page=1;
		this.loadData();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	protected void onDestroy() {
		// Pending requests for this activity are cancelled before the fields below are cleared.
		HttpApi.cancelRequests(this);
		refreshView.setNull();
		contentLayout=null;
		countView=null;
		request=null;
		items.clear();
		items=null;
		refreshView=null;
		listView=null;
		adapter=null;
		super.onDestroy();
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
