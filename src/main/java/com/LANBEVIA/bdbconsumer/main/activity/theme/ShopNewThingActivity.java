/*
 * Shows a shop's items in a pull-to-refresh grid and switches between a product query and an
 * auction query. loadLots posts a LotBean with the current page and the shop id to requestUrl, and
 * ShopNewThingRequestCallback receives the reply. Header refresh, footer load and tab changes only
 * adjust page, isRefresh and requestUrl before calling it. onDestroy cancels requests, then
 * recycles grid cells and clears references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店内-新品上架
 */
public class ShopNewThingActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	LotList lotList;
	List<LotDetailBean> lotDetails = new ArrayList<>();
	LotDetailAdapter lotAdapter;
	GridView gridView;
	PullToRefreshView refreshView;
	boolean isProductTab = true;
	private int page = 1;
	/**
	 * isRefresh is true for the first load, a header refresh and a tab change, and false for a
	 * footer load; it is set before each loadLots call.
	 */
	boolean isRefresh = true;
	private String shopId;
	private String shopName;
	private TextView productTab;
	private TextView auctionTab;
	TextView titleView;
	
	private String requestUrl;


	/**
	 * Each request resets lotList to an empty LotList and shows the progress dialog before
	 * posting.
	 */
	private void loadLots() {
		LotBean bean = new LotBean();
		bean.setPage(page);
		lotList = new LotList();

		progressDialog.show();
		bean.setFlag("");
		// shopId must be a decimal integer string; Integer.valueOf throws NumberFormatException
		// for a null or non-numeric extra.
		bean.setShopid(Integer.valueOf(shopId));
		HttpApi.postJsonWithService(requestUrl, bean, "product", new ShopNewThingRequestCallback(this, this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		isRefresh = false;
		// Without an adapter no page has been shown yet, so a footer pull loads page 1; otherwise
		// it asks for the next page, for example page 2 after the first.
		if (lotAdapter == null) {
			page = 1;
		} else {
			page += 1;
		}
		loadLots();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header refresh always starts again at page 1 in replace mode.
		isRefresh = true;
		page = 1;
		loadLots();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_new_thing_activity);
		
		shopId = getIntent().getStringExtra("shopid");
		shopName = getIntent().getStringExtra("shopname");
		setTitleText(shopName);
		// The screen starts on the product endpoint, which matches isProductTab's initial value of
		// true.
		requestUrl = "/interface/product/appquery";
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.connect_server));
		gridView = (GridView) findViewById(R.id.gridview);
		productTab = (TextView) findViewById(R.id.tv_act_product);
		auctionTab = (TextView) findViewById(R.id.tv_act_auction);
		titleView = (TextView) findViewById(R.id.tv_my_title);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_info);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		gridView.setOnItemClickListener(new ShopNewThingItemClickListener(this));
		loadLots();
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the views and lists used for reply handling are
		// recycled and set to null.
		HttpApi.cancelRequests(this);
		// Only cells attached to the grid are visited; each cell's icon, purchase button, image
		// and text views are passed to ViewRecycler.
		for(int i = 0; i< gridView.getChildCount();i++){
			View v = gridView.getChildAt(i);
			if(v != null){
				ViewRecycler.recycle(v.findViewById(R.id.img_lotdlist_icon));
				ViewRecycler.recycle(v.findViewById(R.id.btn_rush_purchase));
				ViewRecycler.recycle(v.findViewById(R.id.img_rush_purchase_img));
				ViewRecycler.recycle(v.findViewById(R.id.text_itemlist_brand));
				ViewRecycler.recycle(v.findViewById(R.id.text_itemlist_proname));
				ViewRecycler.recycle(v.findViewById(R.id.text_itemlist_price));
				ViewRecycler.recycle(v.findViewById(R.id.tv_rush_purchase_name));
			}
		}
		productTab = null;
		auctionTab = null;
		titleView = null;
		refreshView.setNull();
		lotDetails.clear();
		lotAdapter = null;
		gridView = null;
		refreshView = null;
		lotDetails = null;
		progressDialog = null;
		super.onDestroy();
	}

	/**
	 * Click handler for the two tabs. It colors the chosen tab white on red and the other tab the
	 * reverse, picks the matching endpoint, then reloads from page 1 in replace mode. Ids other
	 * than the two tabs skip the switch but still reload.
	 */
	public void tabAOG(View v) {
		switch (v.getId()) {
		case R.id.tv_act_product:
			isProductTab = true;
			productTab.setTextColor(getResources().getColor(R.color.colorwhite));
			productTab.setBackgroundColor(getResources().getColor(R.color.common_red));
			auctionTab.setTextColor(getResources().getColor(R.color.common_red));
			auctionTab.setBackgroundColor(getResources().getColor(R.color.colorwhite));
			requestUrl = "/interface/product/appquery";
			break;

		case R.id.tv_act_auction:
			isProductTab = false;
			auctionTab.setTextColor(getResources().getColor(R.color.colorwhite));
			auctionTab.setBackgroundColor(getResources().getColor(R.color.common_red));
			productTab.setTextColor(getResources().getColor(R.color.common_red));
			productTab.setBackgroundColor(getResources().getColor(R.color.colorwhite));
			requestUrl = "/interface/auction/query.shtml";
			break;
		}
		page = 1;
		isRefresh = true;
		loadLots();
	}
}
