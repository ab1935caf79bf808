/*
 * Shows a paged goods grid filtered by a search word or a type name passed in the intent, with two
 * sort tabs. onCreate only builds the views; onStart reads the word and type extras and loads, so
 * the list is requested again each time the activity starts. Every load goes through loadGoods,
 * which shows a loading dialog and calls fetchLots to build the request from page, sortIndex, the
 * price direction flag and the search terms. Results go to SubListCallback. Pull gestures and tab
 * taps only change that state before loading again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

@SuppressWarnings("deprecation")
public class GoodesSubListActivity extends CommonActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	GridView goodsGrid;// 商品展示列表

	LotDetailAdapter goodsAdapter;

	PullToRefreshView refreshView;


	/**
	 * tabLayouts and tabLabels are parallel: index 0 is the ll_choice_time tab, which drives the
	 * price sort, and index 1 the ll_choice_praise tab.
	 */
	private List<LinearLayout> tabLayouts;
	private List<ImageView> tabArrows;

	private ImageView priceArrow, timeArrow, filterArrow, hiddenIcon;

	private List<TextView> tabLabels;

	private TextView priceLabel, timeLabel;

	private LinearLayout priceTab, timeTab;

	/**
	 * page is 1-based; isRefreshing is false only for a bottom pull that asks for the next page.
	 */
	private int page = 1;
	boolean isRefreshing = true;
	/**
	 * sortIndex 0 sorts by price in the direction given by priceDescending; index 1 sends no sort
	 * field.
	 */
	private int sortIndex = 0;
	private boolean priceDescending = false;

	List<LotDetailBean> goodsList = new ArrayList<LotDetailBean>();
	LotList lotList;
	TextView titleView;
	/**
	 * Both come from the word and type extras in onStart; fetchLots sends the word when it is set
	 * and the type otherwise.
	 */
	private String searchWord, goodsType;

	/**
	 * Runs from onDestroy: cancels this activity's requests, passes the image views of each
	 * attached grid cell to ViewRecycler, has refreshView drop its references, then clears and
	 * nulls the lists and view fields.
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

		refreshView.setNull();

		priceTab = null;
		timeTab = null;
		timeArrow = null;
		priceArrow = null;
		filterArrow = null;
		hiddenIcon = null;

		priceLabel = null;
		timeLabel = null;
		titleView = null;

		goodsList.clear();
		tabArrows.clear();
		tabLayouts.clear();
		tabLabels.clear();

		goodsAdapter = null;
		refreshView = null;
		goodsList = null;
		tabArrows = null;
		tabLayouts = null;
		tabLabels = null;
		setContentView(R.layout.fragment_active);
	}

	/**
	 * Depends on the layout from onCreate and starts no request itself; the first load comes from
	 * onStart.
	 */
	private void initViews() {
		tabLabels = new ArrayList<TextView>();
		tabLayouts = new ArrayList<LinearLayout>();
		tabArrows = new ArrayList<ImageView>();
		prefs = getSharedPreferences("user_info", MODE_PRIVATE);

		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		titleView = (TextView) findViewById(R.id.tv_sort_recommendview);

		timeTab = (LinearLayout) findViewById(R.id.ll_choice_time);
		priceTab = (LinearLayout) findViewById(R.id.ll_choice_praise);
		timeArrow = (ImageView) findViewById(R.id.iv_choice_time);
		priceArrow = (ImageView) findViewById(R.id.iv_choice_praise);

		filterArrow = (ImageView) findViewById(R.id.iv_choice_icon);
		hiddenIcon = (ImageView) findViewById(R.id.iv_sort_hiddingicon);

		priceLabel = (TextView) findViewById(R.id.tv_choice_time);
		timeLabel = (TextView) findViewById(R.id.tv_choice_praise);

		// The add order decides each tab's index, which tvChoice stores in sortIndex.
		tabLayouts.add(timeTab);
		tabLayouts.add(priceTab);
		tabArrows.add(priceArrow);
		tabArrows.add(timeArrow);
		tabLabels.add(priceLabel);
		tabLabels.add(timeLabel);
		// The filter arrow and the hidden icon are not shown on this screen.
		hiddenIcon.setVisibility(View.GONE);
		filterArrow.setVisibility(View.GONE);

		goodsGrid = (GridView) findViewById(R.id.gv_sort_recommenditems);
		goodsGrid.setOnItemClickListener(new SubListItemClickListener(this)); // 添加商品点击
																				// 购物车
	}

	// 加载商品
	private void loadGoods() {
		// Creates a new loading dialog on every load, stores it in progressDialog and shows it
		// before the request is built.
		progressDialog = DialogFactory.createLoadingDialog(this,
				getString(R.string.common_loading));
		progressDialog.show();
		fetchLots();
	}

	// 请求商铺数据
	private void fetchLots() {

		LotBean bean = new LotBean();

		// 按照价格排序
		if (sortIndex == 0) {
			// true sends pricesort 1 with the hightolow arrow, false sends 0 with lowtohigh, so
			// the first load sends 0.
			if (priceDescending) {
				bean.setPricesort("1");
				priceArrow.setImageResource(R.drawable.hightolow);
			} else {
				bean.setPricesort("0");
				priceArrow.setImageResource(R.drawable.lowtohigh);
			}

		}

		// The search word wins over the type, e.g. word ring and type gold send ring; with both
		// blank no name filter is sent.
		if (!isBlank(searchWord)) {
			bean.setProname(searchWord);
		} else if (!isBlank(goodsType)) {
			bean.setProname(goodsType);
		}
		bean.setPage(page);
		// lotList is replaced before every request.
		lotList = new LotList();

		progressDialog.show();
		HttpApi.postJsonWithService("/interface/product/appquery", bean,
				"product", new SubListCallback(GoodesSubListActivity.this,
						this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Before any adapter exists the first page is requested again; afterwards each bottom pull
		// moves to the next page, e.g. 2 after 1.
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
		// A top pull restarts at page 1 with the current sort and search terms.
		isRefreshing = true;
		page = 1;
		loadGoods();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.content_shop_list);
		onStatusChanged(2131427455);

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
		// Extras are read here rather than in onCreate, and the load runs on every start with the
		// page and sort already held, so returning to the screen requests that same page again.
		searchWord = getIntent().getStringExtra("word");
		goodsType = getIntent().getStringExtra("type");
		loadGoods();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void tvChoice(View view) {

		// The tapped view is matched against the layout ids; the match is highlighted and becomes
		// sortIndex, and all the others are greyed.
		for (int i = 0; i < tabLabels.size(); i++) {
			if (tabLayouts.get(i).getId() == view.getId()) {
				tabLayouts.get(i).setBackgroundResource(
						R.drawable.tab_sort_select);
				tabLabels.get(i).setTextColor(
						getResources().getColor(R.color.line_redcolor));
				// The price direction flips whenever a tab is tapped while price was the active
				// sort, e.g. tapping price twice from the start sends pricesort 1 then 0.
				if (sortIndex == 0) {
					priceDescending = !priceDescending;
				}
				sortIndex = i;
			} else {
				tabLayouts.get(i).setBackgroundResource(
						R.color.listselected_edge);
				tabLabels.get(i).setTextColor(
						getResources().getColor(R.color.text_gray));
			}
		}
		// Any tab change restarts the list at page 1.
		page = 1;
		isRefreshing = true;
		loadGoods();
	}
}
