/*
 * Goods search screen. Each start loads hot words and search history from
 * "/interface/auction/searchistory.shtml". A search reads the typed text and opens
 * OneDolarItemActivity when the "yyorauc" extra is "yy", otherwise AuctionDetailActivity, passing
 * the text as "word". A Handler and a SearchGoodsRefreshTask built on this activity are held as
 * fields.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.GoodesBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.QueryAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.oneDollar.OneDolarItemActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */
public class SearchGoodesActivity extends CommonActivity {

	ListView listView;
	EditText input;
	GridView gridView;
	QueryAdapter adapter;
	GoodesBean request;
	String[] tabNames;
	String kind;//判断是一元还是拍卖
	List<GoodesBean> goodes = new ArrayList<GoodesBean>();	
	ArrayAdapter<String> historyAdapter;
	/**
	 * A Handler on the thread that creates the activity, paired with a runnable built with this
	 * activity.
	 */
	private Handler handler3 = new Handler();
	private Runnable searchRunnable = new SearchGoodsRefreshTask(this);
	/**
	 * Sent as querystr with every history request, and it starts empty.
	 */
	private String queryStr="";
	
	/**
	 * 加载搜索历史
	 */
	private void loadHistory(int flag){
		
		request = new GoodesBean();
        // Only flag 0 (history) carries the token; flag 1 (hot words) goes without it.
        if (flag==0)
		request.setToken(prefs.getString("token", ""));
		request.setFlag(flag);	
		request.setQuerystr(queryStr);
		// The flag is also handed to the callback along with this activity.
		HttpApi.postJsonWithService("/interface/auction/searchistory.shtml", request,"product",new SearchGoodsFilterCallback(this, this,flag));
	
	}
	
	
	/*************************************初始化UI**********************************************/
	
	private void initViews(){
		
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		gridView = (GridView) findViewById(R.id.gv_searchGooes_hotSearch);
		listView = (ListView) findViewById(R.id.lv_searchGooes_recent);
		input=(EditText) findViewById(R.id.et_totalUi_searchInput);

		gridView.setOnItemClickListener(new SearchGoodsItemClickListener(this));
		listView.setOnItemClickListener(new SearchGoodsResultItemClickListener(this));
	}
	
	
	/**
	 * 搜索
	 */
	public void searchGoodes(View view){

		// This reads the same field as input, looked up again by id.
		String query=((EditText)findViewById(R.id.et_totalUi_searchInput)).getText().toString();
		
		Intent intent;
		// The constant-first equals is null-safe, so a missing "yyorauc" extra leads to
		// AuctionDetailActivity.
		if ("yy".equals(kind)) {
			intent= new Intent(SearchGoodesActivity.this, OneDolarItemActivity.class);
		}else
			intent= new Intent(SearchGoodesActivity.this, AuctionDetailActivity.class);
		
		intent.putExtra("word", query);	
		startActivity(intent);
		
	}
	
	//清空输入框
	public void editDelete(View view){
		
		input.setText("");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.a_goodes_search);
		
		kind = getIntent().getStringExtra("yyorauc");//判断是一元还是拍卖,yy=一元

		this.initViews();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// prefs was set by initViews during onCreate, so the history request can read the token.
		// Both requests are sent again on every start.
		this.loadHistory(1);//热搜词
		this.loadHistory(0);//历史记录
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
