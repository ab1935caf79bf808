/*
 * Lists the shops the user follows, sorted by the pinyin of their names, with a letter side bar
 * and a search box. loadShops sends the token, and FoucsShopCallback handles the reply.
 * buildSortItems gives each name an upper-case sort letter, or "#". filterShops narrows sortItems
 * by the search text. sortShops maps the matching names back to beans in sortedShops through
 * shopMap and shopBean's data. Search text changes reach filterShops through ShopSearchWatcher.
 */
package com.LANBEVIA.bdbconsumer.main.activity.friend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.FoucsShopBean;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.charSort.CharacterParser;
import com.LANBEVIA.bdbconsumer.base.view.charSort.ClearEditText;
import com.LANBEVIA.bdbconsumer.base.view.charSort.PinyinComparator;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SideBar;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SortAdapter2;
import com.LANBEVIA.bdbconsumer.base.view.charSort.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoucsShopActivity extends CommonActivity {
	LinearLayout container;
	FrameLayout frameContainer;
	ListView shopListView;
	FoucsShopBean shopBean;
	TextView emptyText;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	List<String> shopNames;
	SortAdapter2 shopAdapter;

	List<SortModel> sortItems = new ArrayList<SortModel>();

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	/** 右侧边栏导航区域 */
	private SideBar sideBar;
	private TextView letterOverlay;

	/** 搜索框对应的EditText */
	private ClearEditText searchEdit;
	/**
	 * The one list instance given to the adapter; it is cleared and refilled, never replaced, so
	 * notifyDataSetChanged sees the change.
	 */
	private List<FoucsShopBean> sortedShops = new ArrayList<FoucsShopBean>();

	Map<String, FoucsShopBean> shopMap = new HashMap<String, FoucsShopBean>();

	/**
	 * Builds a fresh list each call with a sort letter from the first pinyin character. For
	 * example, a name with pinyin "shanghai" gets "S".
	 */
	List<SortModel> buildSortItems(List<String> shopNames) {
		List<SortModel> sortItems = new ArrayList<SortModel>();
		sortItems.clear();
		for (int i = 0; i < shopNames.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(shopNames.get(i));
			// 汉字转换成拼音
			String pinyin = characterParser.toPinyin(shopNames.get(i));
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			sortItems.add(sortModel);
		}
		return sortItems;
	}

	/**
	 * Maps the sorted names back to beans through shopMap; shops with the same name take their
	 * beans in turn, and a name missing from the map adds null.
	 */
	List<FoucsShopBean> sortShops(List<SortModel> sortItems) {
		sortedShops.clear();
		// Sorts the given list in place before mapping.
		Collections.sort(sortItems, pinyinComparator);
		for (int i = 0; i < sortItems.size(); i++) {
			FoucsShopBean sortedShop = shopMap.get(sortItems.get(i).getName());
			// shopMap keeps one shop a name, so a name already used takes the next shop of that name.
			for (FoucsShopBean shop : shopBean.getData()) {
				if (sortedShops.contains(sortedShop) && !sortedShops.contains(shop)
						&& sortItems.get(i).getName().equals(shop.getShopname())) {
					sortedShop = shop;
				}
			}
			sortedShops.add(sortedShop);
		}
		return sortedShops;
	}

	// 根据输入框中的值来过滤数据
	@SuppressLint("DefaultLocale")
	final void filterShops(String key) {
		List<SortModel> filterShopNames = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(key)) {
			// An empty key uses sortItems itself, so the sort below also reorders that list in
			// place.
			filterShopNames = sortItems;
		} else {
			filterShopNames.clear();
			for (SortModel sortModel : sortItems) {
				String name = sortModel.getName();
				// Matches when the name contains the key or its pinyin starts with it. For
				// example, "sh" matches any name whose pinyin begins "sh". The check is
				// case-sensitive.
				if (name.indexOf(key.toString()) != -1
						|| characterParser.toPinyin(name).startsWith(
								key.toString())) {
					filterShopNames.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterShopNames, pinyinComparator);
		// The adapter holds sortedShops, which sortShops refills with the matching shops; with no
		// shops followed there is no adapter.
		sortShops(filterShopNames);
		if (shopAdapter != null) {
			shopAdapter.notifyDataSetChanged();
		}
	}

	private void loadShops() {
		// Only the token is sent; this request has no page, unlike the collected-shop list.
		shopBean = new FoucsShopBean();
		shopBean.setToken(prefs.getString("token", ""));
		HttpApi.postJsonWithService("/interface/user/attion/shop.shtml",
				shopBean, "User", new FoucsShopCallback(this,this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clearState();
		setContentView(R.layout.collected_shop);
		setTitleText(getResources().getString(R.string.foucs_shop));
		initViews();
		loadShops();
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.container_list);
		frameContainer = (FrameLayout) findViewById(R.id.main);
		emptyText = (TextView) findViewById(R.id.empty_view);
		// prefs must be set here because onCreate calls loadShops, which reads the token, right
		// after initViews.
		prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterOverlay = (TextView) findViewById(R.id.dialog);
		// The side bar shows the touched letter in this overlay text view.
		sideBar.setTextView(letterOverlay);
		sideBar.setOnTouchingLetterChangedListener(new FoucsShopSectionListener(this));
		shopListView = (ListView) findViewById(R.id.country_lvcountry);
		shopListView.setOnItemClickListener(new ShopItemClickListener(this));
		searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
		searchEdit.addTextChangedListener(new ShopSearchWatcher(this));
	}

	@Override
	protected void onDestroy() {
		// Cancels pending requests before clearing the collections a late reply could use.
		HttpApi.cancelRequests(this);
		sortedShops.clear();
		sortedShops=null;
		shopMap.clear();
		shopMap=null;
		shopNames=null;
		sideBar=null;
		shopAdapter=null;
		frameContainer=null;
		shopListView=null;
		characterParser=null;
		searchEdit=null;
		pinyinComparator=null;
		// sortItems is only filled once the shop request succeeds, so it may still be null here.
		if (sortItems != null) {
			sortItems.clear();
		}
		sortItems=null;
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
}
