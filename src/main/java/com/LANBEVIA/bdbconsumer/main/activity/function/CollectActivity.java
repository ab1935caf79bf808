/*
 * Shows the user's collected items in a pull-to-refresh list. Each load posts a page number and
 * the stored token to the product service, and CollectCallback handles the reply. onStart, header
 * pulls and footer pulls all load through requestCollectList. Header pulls and onStart go back to
 * page 1, while footer pulls move to the next page. isHeaderRefresh records which kind of load is
 * running.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;
import com.LANBEVIA.bdbconsumer.main.adapter.CollectLotAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的收藏页面
 * */
public class CollectActivity extends CommonActivity implements OnHeaderRefreshListener,OnFooterRefreshListener {

	TextView titleView;
	PullToRefreshView refreshView;//刷新View.
	LinearLayout listContainer;//列表View的容器.
	ListView listView;
	/**
	 * This is the page sent with the next request. onStart and header pulls reset it to 1.
	 */
	private int pageIndex = 1;//页码.
	/**
	 * True for loads that restart from page 1, and false for footer loads.
	 */
	boolean isHeaderRefresh = true;
	
	List<CollectLotAnGodBean> collectList = new ArrayList<CollectLotAnGodBean>();
	CollectLotAnGodBean requestBean;
	CollectLotAdapter collectAdapter;
	
	/*
	 * 函数名称:initViews
	 * 功能描述:初始化控件及事件
	 * 参数说明:无
	 * 返回值:无
	 * */
	private void initViews() {
		// progressDialog and prefs are set here and used by requestCollectList. initViews runs in
		// onCreate, which comes before the first load in onStart.
		progressDialog = DialogFactory.createLoadingDialog(this,getResources().getString(R.string.loading_text));
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		titleView = (TextView) findViewById(R.id.title_user_name);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listContainer = (LinearLayout) findViewById(R.id.list_container);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(new CollectItemClickListener(this));
	}
	
	/*
	 * 函数名称:requestCollectList
	 * 功能描述:请求收藏宝贝列表
	 * 参数说明:无
	 * 返回值:无
	 * */
	private void requestCollectList() {
		requestBean = new CollectLotAnGodBean();
		requestBean.setPage(pageIndex);
		// If no token is stored, an empty token is sent.
		requestBean.setToken(prefs.getString("token", ""));
		// The loading dialog is shown before the post starts and is not dismissed in this class.
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/product/querysubprolist",
				requestBean, "product", new CollectCallback(this, this));
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isHeaderRefresh = false;
		// If no adapter exists yet, a footer pull loads page 1. Otherwise the page goes up by one,
		// for example from 1 to 2.
		if(collectAdapter == null){
			pageIndex = 1;
		}else{
			pageIndex++;
		}
		requestCollectList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		isHeaderRefresh = true;
		pageIndex = 1;
		requestCollectList();
	}
	
	/*
	 * 函数名称:gotoAucation
	 * 功能描述:跳转到拍卖详情入口
	 * 参数说明:View view
	 * 返回值:无
	 * */
	public void gotoAucation(View view){
		// The detail screen is opened without any extras.
		Intent intent = new Intent(this, AuctionDetailActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_activity);
		onConnectionChanged(true);
		setTitleText("我收藏的宝贝");
		initViews();
	}

	@Override
    protected void onDestroy() {
        // Requests tied to this activity are cancelled first, before its list and view references
        // are cleared.
        HttpApi.cancelRequests(this);
        // The list is emptied before its reference is dropped.
        collectList.clear();
        titleView = null;
		refreshView = null;
		collectList = null;
		requestBean = null;
		collectAdapter = null;
		listView = null;
		listContainer = null;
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

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so coming back to it reloads page 1.
		isHeaderRefresh = true;
		pageIndex = 1;
		requestCollectList();
	}
}
