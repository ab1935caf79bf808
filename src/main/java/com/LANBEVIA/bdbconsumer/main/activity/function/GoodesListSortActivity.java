/*
 * Shows a paged, sortable grid of goods for one category and lets the user narrow it with filter
 * options or a two-level classification popup. onCreate reads the intent extras into fields,
 * initViews wires the views, popups and listeners and may start classification requests, and then
 * the first goods page is requested. Every goods request is built by fetchLots from shared state:
 * page, sortIndex, the price direction flag, category, firstId, shopId and the committed option
 * text. Its result goes to LotListCallback. Tab taps, pull gestures and the filter confirm button
 * only change that state and call fetchLots again.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class GoodesListSortActivity extends CommonActivity implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	ListView classifyList;// 一级分类列表
	ListView subClassifyList;// 二级分类列表
	/**
	 * Created afresh by loadClassify for each first-level classification request.
	 */
	SortBean classifyBean;

	GridView goodsGrid;// 商品展示列表
	GridView optionGrid;
	/**
	 * Request body for the second-level load, rebuilt in loadSubClassify with the classify id and
	 * the saved token.
	 */
	SortBean proClassifyBean;
	PopupWindow gridPopup;
	private PopupWindow listPopup;
	private TextView typeLabel;
	/**
	 * The option view currently painted red by selectOptionView; null until the first pick.
	 */
	private View selectedView;

	private View listPopupView, gridPopupView;
	SortGroupAdapter2 classifyAdapter;
	SortFilterAdapter optionAdapter;
	LotDetailAdapter goodsAdapter;
	/**
	 * Category extra; it leads every param sent by fetchLots, and when it is blank loadClassify
	 * sends nothing.
	 */
	String category;

	/**
	 * Options ticked in the open popup; toggleOption keeps it free of duplicates, and it is
	 * cleared whenever a popup opens or a new sub-classification loads.
	 */
	private List<String> selectedOptions = new ArrayList<String>();
	/**
	 * Comma-joined copy of selectedOptions made only when the user confirms, so ticks that are not
	 * confirmed never reach a request.
	 */
	private String selectedOptionsText;

	PullToRefreshView refreshView;

	LinearLayout topBar;

	/**
	 * tabLayouts, tabArrows and tabLabels are parallel lists where index 0 is the price tab and
	 * index 1 the sales tab, matching the values of sortIndex.
	 */
	private List<LinearLayout> tabLayouts;
	private List<ImageView> tabArrows;

	private ImageView priceArrow, salesArrow, optionArrow;

	private List<TextView> tabLabels;

	private TextView priceLabel, salesLabel;

	private LinearLayout priceTab, salesTab;

	/**
	 * page is the 1-based page sent with each request; isRefreshing is false only for a bottom
	 * pull that asks for the next page.
	 */
	int page = 1;
	boolean isRefreshing = true;
	/**
	 * sortIndex selects the sort field, 0 for price and 1 for sales; priceDescending picks the
	 * price direction and is flipped in tvChoice.
	 */
	private int sortIndex = 0;
	private boolean priceDescending = false;

	List<LotDetailBean> goodsList = new ArrayList<LotDetailBean>();
	LotList lotList;
	TextView titleView;
	private String type; // 一级分类名称
	private String firstId; // 一级分类id
	String extraParam;
	/**
	 * Set from the isshop extra; when true, initViews skips the first-level classification
	 * request.
	 */
	private boolean isShopMode = false;
	private String choiceType;
	private boolean isSort;
	String fcCode;
	private boolean isHot;
	private String shopId;
	/**
	 * Highlights the tapped view in red and clears the background of the one highlighted before,
	 * so at most one view stays marked; tapping the same view again leaves it red.
	 */
	void selectOptionView(View view) {
		if (selectedView == null) {
			view.setBackgroundColor(getResources().getColor(
					R.color.line_redcolor));
			selectedView = view;
		} else {
			selectedView.setBackground(null);
			view.setBackgroundColor(getResources().getColor(
					R.color.line_redcolor));
			selectedView = view;
		}
	}

	/**
	 * Runs from onDestroy: cancels this activity's HTTP requests, hands the image views of each
	 * attached grid cell to ViewRecycler, then empties the lists and drops the view, adapter and
	 * bean references.
	 */
	private void releaseResources() {
		HttpApi.cancelRequests(this);
		// getChildCount counts only the cells currently attached to the grid, not every item in
		// the adapter.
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

		goodsList.clear();

		tabLabels.clear();
		tabArrows.clear();
		tabLayouts.clear();
		selectedOptions.clear();

		typeLabel = null;
		salesLabel = null;
		titleView = null;
		priceLabel = null;

		goodsGrid = null;
		optionGrid = null;
		classifyBean = null;
		subClassifyList = null;
		classifyList = null;
		optionAdapter = null;
		proClassifyBean = null;
		lotList = null;
		classifyAdapter = null;
		goodsAdapter = null;
		refreshView = null;
		setContentView(R.layout.fragment_active);
	}

	/**
	 * Must run after onCreate has read the intent extras, since it uses type, isShopMode,
	 * choiceType and category; it also creates the loading dialog that fetchLots and the
	 * classification loads show.
	 */
	private void initViews() {
		tabLabels = new ArrayList<TextView>();
		tabLayouts = new ArrayList<LinearLayout>();
		tabArrows = new ArrayList<ImageView>();
		progressDialog = DialogFactory.createLoadingDialog(this, getResources()
				.getString(R.string.common_loading));
		prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		titleView = (TextView) findViewById(R.id.tv_sort_recommendview);
		topBar = (LinearLayout) findViewById(R.id.ll_sort_topbar);
		priceTab = (LinearLayout) findViewById(R.id.ll_choice_time);
		salesTab = (LinearLayout) findViewById(R.id.ll_choice_praise);
		optionArrow = (ImageView) findViewById(R.id.iv_choice_icon);
		typeLabel = (TextView) findViewById(R.id.tv_choice_types);
		// String concatenation turns a missing type extra into the text null rather than throwing.
		typeLabel.setText(type + "");
		salesArrow = (ImageView) findViewById(R.id.iv_choice_time);
		priceArrow = (ImageView) findViewById(R.id.iv_choice_praise);
		priceLabel = (TextView) findViewById(R.id.tv_choice_time);
		salesLabel = (TextView) findViewById(R.id.tv_choice_praise);
		// The add order fixes each tab's index; tvChoice compares the tapped view's id with
		// tabLayouts to find it.
		tabLayouts.add(priceTab);
		tabLayouts.add(salesTab);
		tabArrows.add(priceArrow);
		tabArrows.add(salesArrow);
		tabLabels.add(priceLabel);
		tabLabels.add(salesLabel);

		goodsGrid = (GridView) findViewById(R.id.gv_sort_recommenditems);
		goodsGrid.setOnItemClickListener(new SortDetailItemClickListener(this));

		gridPopupView = getLayoutInflater().inflate(
				R.layout.choice_layout, null, false);

		listPopupView = getLayoutInflater().inflate(
				R.layout.sort_layout, null, false);

		optionGrid = (GridView) gridPopupView
				.findViewById(R.id.gv_choice_items);

		classifyList = (ListView) listPopupView
				.findViewById(R.id.lv_choice_firstlevel);
		subClassifyList = (ListView) listPopupView
				.findViewById(R.id.lv_choice_secondlevel);

		// The classification popup spans the screen width and 90 percent of its height, e.g. 1728
		// px on a 1920 px tall screen; the cast drops any fraction.
		listPopup = new PopupWindow(listPopupView,
				ScreenUtil.getScreenWidth(this),
				(int) (ScreenUtil.getScreenHeight(this) * 0.9));

		// The option grid popup is full width and only as tall as its content.
		gridPopup = new PopupWindow(gridPopupView,
				ScreenUtil.getScreenWidth(this),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		listPopup.setOnDismissListener(new SortWindowDismissListener(
				GoodesListSortActivity.this));
		gridPopup
				.setOnDismissListener(new WindowAlphaResetListener2(this));
		// A background drawable together with outside-touchable lets a tap outside the popup close
		// it, which then runs the dismiss listener set above.
		listPopup.setBackgroundDrawable(new BitmapDrawable());
		listPopup.setOutsideTouchable(true);
		gridPopup.setBackgroundDrawable(new BitmapDrawable());
		gridPopup.setOutsideTouchable(true);

		// 商品列表点击事件
		goodsGrid.setOnItemClickListener(new LotDetailItemClickListener(this));
		// 一级菜单点击事件
		classifyList
				.setOnItemClickListener(new SortItemClickListener2(this));
		optionGrid.setOnItemClickListener(new SortPopupItemClickListener(this));
		if (!isShopMode) {
			loadClassify();
		}
		// choiceType 0 hides the first-level column and loads the second level straight from
		// category; 1, any other value or a blank value changes nothing here.
		if (!isBlank(choiceType)) {
			switch (choiceType) {
			case "0":
				classifyList.setVisibility(View.GONE);
				loadSubClassify(category);
				break;
			case "1":
				break;
			}
		}

	}

	// 加载一级分类列表时

	private void loadClassify() {
		// The check is on category, but the request body carries firstId as classifyid.
		if (!isBlank(category)) {
			classifyBean = new SortBean();
			Map<String, String> params = new HashMap<String, String>();
			params.put("classifyid", firstId);
			progressDialog.show();
			HttpApi.postJsonWithService(
					"/interface/sys/classify/query.shtml", params, "sys",
					new SortListCallback2(this,
							GoodesListSortActivity.this));
		}
	}

	// 重新加载数据
	private void reloadLots() {
		fetchLots();
	}

	// 加载商品动作
	final void fetchLots() {

		// A fresh request body is built each time, so only the fields set below are sent.
		LotBean bean = new LotBean();
		// 筛选列表是价格的时候
		if (sortIndex == 0) {
			// With sortIndex 0 the flag picks the direction: true sends pricesort 0 and shows the
			// lowtohigh arrow, false sends 1 with hightolow, so the first load sends 1.
			if (priceDescending) {
				bean.setPricesort("0");
				priceArrow.setImageResource(R.drawable.lowtohigh);
			} else {
				bean.setPricesort("1");
				priceArrow.setImageResource(R.drawable.hightolow);
			}

		}
		// 筛选列表是销量的时候
		if (sortIndex == 1) {
			// The sales tab sends starsort 0 and no price sort.
			bean.setStarsort("0");
		}
		// Hot listings omit the type field; otherwise firstId is sent as the type.
		if (!isHot) {
			bean.setType(firstId);
		}
		if (!isBlank(shopId)) {
			// Integer.valueOf throws NumberFormatException if the id extra is not a whole number.
			bean.setShopid(Integer.valueOf(shopId));
		}
		if (isBlank(fcCode)) {
			fcCode = "";
		}
		// param starts with category and appends the committed options, e.g. category A with
		// options x,y gives A,x,y.
		if (isBlank(selectedOptionsText)) {
			bean.setParam(category);
		} else {
			bean.setParam(category + "," + selectedOptionsText);
		}
		bean.setPage(page);
		lotList = new LotList();

		progressDialog.show();
		HttpApi.postJsonWithService("/interface/product/appquery", bean,
				"product", new LotListCallback(
						GoodesListSortActivity.this,
						GoodesListSortActivity.this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {// 当底部控件拉动时会触发
		// While no adapter exists yet the first page is asked for again; after that each bottom
		// pull asks for the next page, e.g. page 2 after page 1.
		isRefreshing = false;
		if (goodsAdapter == null) {
			page = 1;
		} else {
			page++;
		}
		reloadLots();
	}

	// 选择筛选条件
	public void toggleOption(String option, int checked) {
		// 点击后选中
		if (checked == 1 && !selectedOptions.contains(option)) {
			selectedOptions.add(option);
		} else if (checked == -1 && selectedOptions.contains(option)) { // 点击后不选中
			selectedOptions.remove(option);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A top pull always restarts at page 1 with the current sort and filters.
		isRefreshing = true;
		page = 1;
		reloadLots();
	}

	public void commitOption(View view) {// 商品筛选列表点击确定时触发的方法
		listPopup.dismiss();// 关闭筛选列表

		// Joins the ticked options with commas, e.g. red and big give red,big; an empty list
		// leaves the empty string, so fetchLots sends category alone.
		selectedOptionsText = "";
		for (String option : selectedOptions) {
			if (isBlank(selectedOptionsText)) {
				selectedOptionsText = option;
			} else {
				selectedOptionsText = selectedOptionsText + "," + option;
			}
		}

		// Confirming resets to page 1 before the new filter is requested.
		isRefreshing = true;
		page = 1;
		fetchLots();// 在点击确定时请求网络数据
	}

	public void loadSubClassify(String classifyId) {// 加载商品分类时触发

		// Ticks from the previous classification are dropped before its options load.
		selectedOptions.clear();
		proClassifyBean = new SortBean();
		proClassifyBean.setClassifyid(classifyId);
		// The saved login token is sent, or an empty string when none is stored.
		proClassifyBean.setToken(prefs.getString("token", ""));
		progressDialog.show();
		HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml",
				proClassifyBean, "sys", new SortGridCallback(this,
						GoodesListSortActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set and the extras read before initViews looks up views and uses
		// those fields.
		setContentView(R.layout.fragment_morefunclist);
		onStatusChanged(2131427455);
		category = getIntent().getStringExtra("category");

		isHot = getIntent().getBooleanExtra("hot", false);
		shopId = getIntent().getStringExtra("id");
		fcCode = getIntent().getStringExtra("fcCode");

		isShopMode = getIntent().getBooleanExtra("isshop", false);
		choiceType = getIntent().getStringExtra("choiceType");
		type = getIntent().getStringExtra("type");
		firstId = getIntent().getStringExtra("firstId");
		isSort = getIntent().getBooleanExtra("issort", false);
		initViews();
		reloadLots();// 第一次进入时加载
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes whichever popup is open instead of leaving; only with no popup showing does
		// it finish the activity, and returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (gridPopup.isShowing() || listPopup.isShowing()) {
				gridPopup.dismiss();
				listPopup.dismiss();
			} else {
				finish();
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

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
	}

	// 点击筛选的时候加载的动作
	public void option(View view) {

		// Earlier unconfirmed ticks are dropped each time the filter opens.
		selectedOptions.clear();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Dims the whole window to 70 percent opacity while a popup is up; the dismiss listeners
		// set in initViews run when it closes.
		params.alpha = 0.7f;
		window.setAttributes(params);
		if (isBlank(fcCode)) {
			fcCode = "";
		}
		// One specific fcCode value opens the two-level classification popup; any other value,
		// including a blank one, opens the option grid.
		if ("翡翠".equals(fcCode)) {

			optionAdapter.notifyDataSetChanged();
			selectedOptions.clear();
			listPopup.showAsDropDown(view);
		} else {
			gridPopup.showAsDropDown(view);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void tvChoice(View view) {// 排序规则点击触发

		// The tab whose layout id matches the tapped view is highlighted and becomes sortIndex;
		// all the others are greyed.
		for (int i = 0; i < tabLabels.size(); i++) {
			if (tabLayouts.get(i).getId() == view.getId()) {
				tabLayouts.get(i).setBackgroundResource(
						R.drawable.tab_sort_select);
				tabLabels.get(i).setTextColor(
						getResources().getColor(R.color.line_redcolor));
				// The price direction flips whenever a tab is tapped while price was the active
				// sort, e.g. tapping price twice from the start sends pricesort 0 then 1.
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
		reloadLots();
	}
}
