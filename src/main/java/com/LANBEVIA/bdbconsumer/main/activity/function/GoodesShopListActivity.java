/*
 * Shows the goods of one shop, optionally limited to a category, as a paged grid with three sort
 * tabs, and lets the user add an item to the cart. onCreate reads the shop id, category and name
 * extras, and initViews wires the views and starts the first load. Every load goes through
 * loadGoods, which shows a loading dialog and calls fetchLots to build the request from page,
 * sortIndex, the shop and category ids and keyword. Results go to ShopListCallback. onStart
 * fetches the cart count each time the screen starts for a logged-in user.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.os.Build;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class GoodesShopListActivity extends CommonActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	GridView goodsGrid;// 商品展示列表

	LotDetailAdapter goodsAdapter;

	PullToRefreshView refreshView;


	

	/**
	 * Sort tab labels in the order price, time, star; the index matches sortIndex.
	 */
	private List<TextView> tabLabels;

	private TextView priceLabel, timeLabel, starLabel;


	/**
	 * page is 1-based; isRefreshing is false only for a bottom pull that requests the next page.
	 */
	private int page = 1;
	boolean isRefreshing = true;
	private int sortIndex = 0;

	List<LotDetailBean> goodsList = new ArrayList<LotDetailBean>();
	LotList lotList;
	TextView titleView;
	/**
	 * shopId and categoryId hold -1 when the intent gave no value, which makes fetchLots leave
	 * them out of the request.
	 */
	private int shopId;
	private String shopName;
	private Integer categoryId;
	TextView cartCountView;
	
	int pendingCount = 0;
	/**
	 * Sent as the product name filter on every request; it starts empty.
	 */
	String keyword = "";
	/**
	 * Runs from onDestroy: cancels this activity's requests, passes the image views of each
	 * attached grid cell to ViewRecycler, has refreshView drop its own references, then clears and
	 * nulls the lists and views.
	 */
	private void releaseResources() {
		HttpApi.cancelRequests(this);
		for (int i = 0; i < goodsGrid.getChildCount(); i++) {
			View view = goodsGrid.getChildAt(i);
			if (view != null) {
				View imageView = view
						.findViewById(R.id.iv_sort_product_rec);
				ViewRecycler.recycle(imageView);

				imageView = view.findViewById(R.id.iv_sort_logo);
				ViewRecycler.recycle(imageView);

				imageView = view
						.findViewById(R.id.iv_sort_product_newtag);
				ViewRecycler.recycle(imageView);

				imageView = view.findViewById(R.id.iv_sort_hottag);
				ViewRecycler.recycle(imageView);

				imageView = view
						.findViewById(R.id.iv_sort_regiontag);
				ViewRecycler.recycle(imageView);

				imageView = view
						.findViewById(R.id.iv_sort_pickuptag);
				ViewRecycler.recycle(imageView);

				imageView = view
						.findViewById(R.id.iv_sort_malltag);
				ViewRecycler.recycle(imageView);
			}
		}

		priceLabel = null;
		timeLabel = null;
		titleView = null;
		titleView = null;
		refreshView.setNull();

		goodsList.clear();
		tabLabels.clear();
		goodsGrid = null;
		goodsAdapter = null;
		refreshView = null;
		goodsList = null;
		tabLabels = null;
	}

	/**
	 * Depends on the layout set in onCreate, and ends by requesting the first page.
	 */
	private void initViews() {
		tabLabels = new ArrayList<TextView>();
	
		prefs = getSharedPreferences("user_info", MODE_PRIVATE);

		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		titleView = (TextView) findViewById(R.id.tv_sort_recommendview);

		priceLabel = (TextView) findViewById(R.id.tv_choice_time);
		timeLabel = (TextView) findViewById(R.id.tv_choice_praise);
		cartCountView = (TextView) findViewById(R.id.tv_morefunc_allgoods);
		starLabel = (TextView) findViewById(R.id.tv_choice_publicpraise);
		// Add order gives price index 0, time 1 and star 2, the values fetchLots reads from
		// sortIndex.
		tabLabels.add(priceLabel);
		tabLabels.add(timeLabel);
		tabLabels.add(starLabel);
		

		goodsGrid = (GridView) findViewById(R.id.gv_sort_recommenditems);
		goodsGrid.setOnItemClickListener(new ShopItemClickListener(this)); // 添加商品点击
																			// 购物车

		loadGoods();

	}

	// 加载商品
	private void loadGoods() {
		// A new loading dialog is created on every load and stored in progressDialog before it is
		// shown.
		progressDialog = DialogFactory.createLoadingDialog(this,
				getString(R.string.common_loading));
		progressDialog.show();
		fetchLots();

	}

	// 获取购物车数量
	private void fetchCartCount() {
		Map<String, String> params = new HashMap<String, String>();
		// The saved token is sent, or an empty string when none is stored.
		params.put("token", prefs.getString("token", ""));
		HttpApi.postJsonWithService("/interface/user/shopcar/querynum.shtml",
				params, "user", new ShopCountCallback(GoodesShopListActivity.this,
						this));
	}

	// 请求商铺数据
	private void fetchLots() {

		LotBean bean = new LotBean();

		// 按照价格排序
		if (sortIndex == 0) {
			bean.setPricesort("1");
		} else if (sortIndex == 1) {// 按照时间排序
			bean.setTimesort("1");
		} else if (sortIndex == 2) {// 按照星级排序
			bean.setStarsort("1");
		}
		bean.setPage(page);
		bean.setProtype("0");
		// The shop and category extras are sent when given (-1 when absent), with the keyword.
		if (shopId != -1) {
			bean.setShopid(shopId);
		}
		if (categoryId != -1) {
			bean.setCategory(categoryId);
		}
		bean.setProname(keyword);
		lotList = new LotList();
		HttpApi.postJsonWithFlag("/interface/product/appquery", bean, "product",
				true, new ShopListCallback(GoodesShopListActivity.this, this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Before any adapter exists the first page is asked for again; afterwards each bottom pull
		// moves to the next page, e.g. 3 after 2.
		isRefreshing = false;
		if (goodsAdapter == null) {
			page = 1;
		} else {
			page++;
		}
		loadGoods();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A top pull restarts at page 1 with the current sort.
		isRefreshing = true;
		page = 1;
		loadGoods();
	}

	// 点击商品购物车 加入购物车
	public void joinCar(String goodsId) {

		// Shows the loading dialog and posts the product id with a count of 1 and the saved token.
		progressDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", prefs.getString("token", ""));
		params.put("proid", goodsId);
		params.put("count", "1");
		HttpApi.postJsonWithService("/interface/user/shopcar/create.shtml",
				params, "user", new ShopMessageCallback(
						GoodesShopListActivity.this, this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.content_shop_list);
		// Extras are read before initViews, which starts the first request that uses them; missing
		// ints become -1.
		categoryId = getIntent().getIntExtra("category", -1);
		shopName = getIntent().getStringExtra("name");
		shopId = getIntent().getIntExtra("id", -1);
		setTitleText(shopName);
		initViews();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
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
		// Runs on every start, so the cart count is fetched again when the user returns to this
		// screen, but only while logged in.
		if (isLoggedIn()) {
			fetchCartCount();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void tvChoice(View view) {

		// Matches the tapped view against the label ids, gives that label the selected shape and
		// red text and stores its index; the rest lose their background and turn grey.
		for (int i = 0; i < tabLabels.size(); i++) {
			if (tabLabels.get(i).getId() == view.getId()) {
				tabLabels.get(i).setBackground(
						getResources().getDrawable(
								R.drawable.shopselect_shape));
				tabLabels.get(i).setTextColor(
						getResources().getColor(R.color.line_redcolor));
				sortIndex = i;
			} else {
				tabLabels.get(i).setBackground(null);
				tabLabels.get(i).setTextColor(
						getResources().getColor(R.color.text_gray));
			}
		}
		// A tab change restarts the list at page 1.
		page = 1;
		isRefreshing = true;
		loadGoods();
	}
}
