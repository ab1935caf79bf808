/*
 * Shows query results in a pull-to-refresh grid. initViews reads "type" and "param" from the
 * intent, wires the listeners and loads page 1. loadData sends the token, type, param and page to
 * "/interface/product/appquery" with an AuctionQueryCallback built on this activity. A header pull
 * restarts at page 1, and a footer pull moves to the next page once an adapter exists.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.GoodesBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.GoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果
 * param:查询类容
 */
public class ResultAcutionQueryActivity extends CommonActivity implements OnHeaderRefreshListener,OnFooterRefreshListener{

	private String type,param;
	private int page = 1,pageSize3=5;
	private Intent intent;
	private PullToRefreshView refreshView;
	boolean isRefresh = true;	
	GridView gridView;
	GoodsAdapter adapter;
	GoodesBean request;
	List<GoodesBean> goodes = new ArrayList<GoodesBean>();	
	
	private void initViews(){
		
		intent=getIntent();
		// type and param must be read before the loadData call at the end of this method.
		type=intent.getStringExtra("type");
		param=intent.getStringExtra("param");
		
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        refreshView = (PullToRefreshView) findViewById(R.id.content_toRefreshView);
        gridView = (GridView) findViewById(R.id.content_gridView);
        
        gridView.setOnItemClickListener(new AuctionResultItemClickListener(this));		
	    refreshView.setOnFooterRefreshListener(this);
	    refreshView.setOnHeaderRefreshListener(this);
	    this.loadData();
	}
	
	private void loadData(){
		
		request = new GoodesBean();
		request.setToken(prefs.getString("token", ""));
		request.setType(type);
		request.setParam(param);
		// The page goes out as text, so page 2 is sent as "2".
		request.setPage(String.valueOf(page));

		HttpApi.postJsonWithFlag("/interface/product/appquery", request,"product",true,new AuctionQueryCallback(this, this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		
		isRefresh=false;
		// With no adapter yet, a footer pull asks for page 1. Otherwise page goes up by one, for
		// example from 2 to 3.
		if(adapter==null)
			page=1;
		else
			page++;
		loadData();
		// The footer indicator is closed as soon as loadData returns, not from the reply callback.
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		
		isRefresh=true;
		page=1;
		loadData();
		// The header indicator is likewise closed right after loadData returns.
		refreshView.onHeaderRefreshComplete();
	}


	@Override
	public void tvRight(View view) {
		this.finish();
	}

	/*************************************Activity生命周期**********************************************/
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		clearState();
		setContentView(R.layout.c_content_pull_grdview);
		setTitleText(getResources().getString(R.string.title_auction_queryResult)) ;
		this.showBackgroundImage(getResources().getDrawable(R.drawable.a_bt_search));
		
		this.initViews();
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
