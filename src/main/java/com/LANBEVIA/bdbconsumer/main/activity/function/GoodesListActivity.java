/*
 * Shows a paged grid of goods chosen by the category, hot flag, shop id and fcCode passed in the
 * launching Intent, with a price/score sort bar, a sort popup and an attribute filter popup.
 * onCreate reads the extras, initViews wires views, popups and listeners and may start classify or
 * attribute requests, then reload calls requestGoods. requestGoods turns the shared state
 * (selectedTab, priceAscending, hotOnly, currentCategory, shopId, paramFilter, page) into a
 * LotBean query and posts it with GoodesListLoadCallback. Every entry point (pulls, tab clicks,
 * filter commit) sets page and isRefresh before requesting. onDestroy cancels requests and drops
 * view references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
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

public class GoodesListActivity extends CommonActivity implements OnHeaderRefreshListener,
        OnFooterRefreshListener {
    /**
     * One-based page sent with each query; header pull, tab click and filter commit reset it to 1,
     * while a footer pull advances it.
     */
    int page = 1;
    /**
     * True for header pull, tab click and commit, which all restart at page 1; false only for a
     * footer pull.
     */
    boolean isRefresh = true;
    GridView goodsGrid;
    LotDetailAdapter goodsAdapter;
    LotList lotList;
    private List<ImageView> tabArrows;
    private List<LinearLayout> tabLayouts;
    private List<TextView> tabTexts;
    private ImageView priceArrow;
    private ImageView starArrow;
    private LinearLayout priceTab;
    private LinearLayout starTab;
    private TextView priceText;
    private TextView starText;
    PullToRefreshView refreshView;
    TextView countText;
    LinearLayout filterBar;
    /**
     * Index shared by tabLayouts, tabTexts and tabArrows: 0 is the price tab and 1 the score tab,
     * by the order initViews adds them.
     */
    private int selectedTab = 0;
    /**
     * Starts true, but tvChoice flips it before each reload while the price tab was selected, so
     * the first price click requests descending order.
     */
    private boolean priceAscending = true;
    List<LotDetailBean> lotDetails = new ArrayList<LotDetailBean>();
    private PopupWindow filterPopup;
    private View filterView;
    /**
     * Value ids picked in the filter popup, kept free of duplicates by updateSelectedOption and
     * emptied by loadProClassify and option.
     */
    private List<String> selectedOptionsList = new ArrayList<>();
    /**
     * Once commitOption sets it, nothing in this class sets it back to false, so every later query
     * carries paramFilter.
     */
    boolean filterApplied = false;
    int selectedIndex = 0;
    GridView sortGrid;
    SortGroupAdapter sortAdapter;
    PopupWindow sortPopup;
    private View sortView;
    ListView filterList;
    ListView filterSubList;
    String category;
    /**
     * Both start from the "category" extra; currentCategory is sent as the query type, while
     * category feeds the classify requests.
     */
    String currentCategory;
    SortFilterAdapter filterAdapter;
    SortBean proClassify;
    String searchKeyword = "";
    private String classifyId;
    SortBean classifyBean;
    private View selectedView;
    private ImageView backIcon;
    TextView toolbarText;
    /**
     * When true, requestGoods sends no type, so the category does not narrow the query.
     */
    private boolean hotOnly;
    private String shopId;
    String categoryCode;
    String fcCode;
    /**
     * Comma-joined value ids built by commitOption, for example "12,7".
     */
    String paramFilter;
    /**
     * True hides the back icon and skips loadClassify in initViews.
     */
    private boolean isShop = false;
    /**
     * Only "0" acts: it hides the first filter list and loads attributes for the category; "1",
     * "2" and other values do nothing.
     */
    private String choiceType;

    /**
     * Keeps at most one highlighted view: the previous one loses its background and the new one
     * turns red. On the first call there is no previous view to clear.
     */
    void setSelectedView(View selectedView) {
        if (this.selectedView == null) {
            selectedView.setBackgroundColor(getResources().getColor(
                    R.color.bdb_red));
            this.selectedView = selectedView;
        } else {
            this.selectedView.setBackground(null);
            selectedView.setBackgroundColor(getResources().getColor(
                    R.color.bdb_red));
            this.selectedView = selectedView;
        }
    }

    // Cancels pending requests and drops view references when the screen is destroyed.
    private void releaseResources() {
        HttpApi.cancelRequests(GoodesListActivity.this);

        // Only children currently attached to the grid are visited, so each visible cell has its
        // image views recycled.
        for (int i = 0; i < goodsGrid.getChildCount(); i++) {
            View view = goodsGrid.getChildAt(i);
            if (view != null) {
                ViewRecycler.recycle(view.findViewById(R.id.iv_goods_photo));
                ViewRecycler.recycle(view.findViewById(R.id.iv_goods_level));
                ViewRecycler.recycle(view.findViewById(R.id.iv_goods_state));
                ViewRecycler.recycle(view.findViewById(R.id.iv_love));
                ViewRecycler.recycle(view.findViewById(R.id.taoLabel1));
                ViewRecycler.recycle(view.findViewById(R.id.taoLabel2));
                ViewRecycler.recycle(view.findViewById(R.id.taoLabel3));

            }
        }

        // The references are dropped only after the grid loop, which still needs goodsGrid's
        // children.
        refreshView.setNull();
        lotDetails.clear();
        tabLayouts.clear();
        tabArrows.clear();
        tabTexts.clear();
        selectedOptionsList.clear();
        priceText = null;
        starText = null;
        countText = null;
        priceArrow = null;
        starArrow = null;

        backIcon = null;
        priceTab = null;
        starTab = null;
        filterBar = null;
        filterList = null;
        filterSubList = null;
        sortView = null;
        filterView = null;
        selectedView = null;
        sortPopup = null;
        filterPopup = null;
        filterAdapter = null;
        sortAdapter = null;
        goodsAdapter = null;
        refreshView = null;
        lotDetails = null;
        tabLayouts = null;
        tabArrows = null;
        tabTexts = null;

        setContentView(R.layout.layout_blank_screen);
    }

    /**
     * Must run after setContentView, since every lookup here searches that layout, and after
     * onCreate has read isShop, choiceType and category.
     */
    private void initViews() {
        tabTexts = new ArrayList<TextView>();
        tabLayouts = new ArrayList<LinearLayout>();
        tabArrows = new ArrayList<ImageView>();
        progressDialog = DialogFactory.createLoadingDialog(this, getResources()
                .getString(R.string.is_loading));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        refreshView = (PullToRefreshView) findViewById(R.id.pull_to_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        countText = (TextView) findViewById(R.id.tv_count);

        filterBar = (LinearLayout) findViewById(R.id.ll_filter_bar);
        priceTab = (LinearLayout) findViewById(R.id.tv_price_tab);
        starTab = (LinearLayout) findViewById(R.id.tv_score_tab);

        backIcon = (ImageView) findViewById(R.id.left_btn);
        if (isShop) {
            backIcon.setVisibility(View.GONE);
        } else {
            backIcon.setVisibility(View.VISIBLE);
        }
        toolbarText = (TextView) findViewById(R.id.tv_toolbar_text);
        starArrow = (ImageView) findViewById(R.id.iv_score_arrow);
        priceArrow = (ImageView) findViewById(R.id.iv_price_arrow);

        priceText = (TextView) findViewById(R.id.tv_price_text);
        starText = (TextView) findViewById(R.id.tv_score_text);
        // The three lists are filled in the same order so one index names one tab; tvChoice relies
        // on that pairing.
        tabLayouts.add(priceTab);
        tabLayouts.add(starTab);

        tabArrows.add(priceArrow);
        tabArrows.add(starArrow);

        tabTexts.add(priceText);
        tabTexts.add(starText);

        goodsGrid = (GridView) findViewById(R.id.gv_goods_list);

        // The popup layouts are inflated with no parent, so their lists are found on these views
        // rather than in the activity layout.
        sortView = getLayoutInflater()
                .inflate(R.layout.layout_sort, null, false);
        filterView = getLayoutInflater().inflate(R.layout.layout_product_filter,
                null, false);

        sortGrid = (GridView) sortView.findViewById(R.id.gv_sort);
        filterList = (ListView) filterView.findViewById(R.id.lv_option);
        filterSubList = (ListView) filterView.findViewById(R.id.lv_sub_option);

        // The filter popup spans the screen width and 80% of its height; on a 1920-pixel-high
        // screen that is (int) 1536.0 = 1536.
        filterPopup = new PopupWindow(filterView,
                ScreenUtil.getScreenWidth(this),
                (int) (ScreenUtil.getScreenHeight(this) * 0.8));
        sortPopup = new PopupWindow(sortView, ScreenUtil.getScreenWidth(this),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        filterPopup.setOnDismissListener(new GoodesListDismissListener(this));
        sortPopup.setOnDismissListener(new GoodesSortDismissListener(this));
        // A non-null background is set so that setOutsideTouchable lets a tap outside close the
        // popup, which then runs its dismiss listener.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);

        goodsGrid.setOnItemClickListener(new GoodesItemClickListener(this));
        filterList.setOnItemClickListener(new GoodesSortItemClickListener(this));
        sortGrid.setOnItemClickListener(new SortItemClickListener(this));

        // The classify request is skipped on shop screens, and loadClassify itself also skips a
        // blank category.
        if (!isShop) {
            loadClassify();
        }

        if(!isBlank(choiceType)){
            switch (choiceType){
                case "0":
                    filterList.setVisibility(View.GONE);
                    loadProClassify(category);
                    break;
                case "1":
                    break;
                case "2":
                    break;
            }
        }

    }

    /**
     * Sends the saved token, or an empty string when none is stored; onStart calls it only for a
     * logged-in user, so it runs again each time the screen returns.
     */
    private void loadCartCount() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/user/shopcar/querynum.shtml", params,
                "user",
                new CartCountCallback(this,
                        this));
    }

    /**
     * A fresh classifyBean replaces the old one and the loading dialog is shown before the post; a
     * blank category sends nothing.
     */
    private void loadClassify() {
        if(!isBlank(category)){
            classifyBean = new SortBean();
            Map<String, Object> params = new HashMap<>();
            params.put("classifyid", category);
            progressDialog.show();
            HttpApi.postJsonWithService("/interface/sys/classify/query.shtml", params,
                    "sys",
                    new GoodsListCallback(this, this));
        }
    }

    private void reload() {
        requestGoods();
    }

    /**
     * Builds the query from the shared state. For example, with selectedTab 1 the price arrow is
     * hidden, no pricesort is set, and starsort "0" is sent.
     */
    final void requestGoods() {
        LotBean query = new LotBean();
        if (selectedTab == 0) {
            priceArrow.setVisibility(View.VISIBLE);
            // Pricesort "0" pairs with the ascending arrow and "1" with the descending one, so the
            // arrow always matches the order sent.
            if (priceAscending) {
                query.setPricesort("0");
                priceArrow.setImageResource(R.drawable.ic_price_ascend);
            } else {
                query.setPricesort("1");
                priceArrow.setImageResource(R.drawable.ic_price_descend);
            }
        } else {
            priceArrow.setVisibility(View.INVISIBLE);
        }

        if (selectedTab == 1) {
            query.setStarsort("0");
        }

        if (!hotOnly) {
            query.setType(currentCategory);
        }

        // A shop id that is not an integer makes Integer.valueOf throw NumberFormatException here.
        if (!isBlank(shopId)) {
            query.setShopid(Integer.valueOf(shopId));
        }

        if(isBlank(fcCode)){
            fcCode = "";
        }

        // The filter goes out only after a commit; before that no param is set on the query.
        if(filterApplied){
            query.setParam(paramFilter);
        }

        query.setPage(page);
        // lotList is replaced by an empty list before each post.
        lotList = new LotList();
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/product/appquery", query,
                "product",
                new GoodesListLoadCallback(this,this));
    }

    /**
     * Before goodsAdapter exists the footer pull asks for page 1 again; afterwards it asks for the
     * next page, for example 2 to 3.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        isRefresh = false;

        if (goodsAdapter == null) {
            page = 1;
        } else {
            page += 1;
        }

        reload();

    }



    /**
     * Code 1 adds an id that is not yet present, -1 removes one that is; any other code or a
     * repeat does nothing.
     */
    public void updateSelectedOption(String valueId, int code) {
        if (code == 1 && !selectedOptionsList.contains(valueId)) {
            selectedOptionsList.add(valueId);
        } else if (code == -1 && selectedOptionsList.contains(valueId)) {
            selectedOptionsList.remove(valueId);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isRefresh = true;
        page = 1;
        reload();
    }

    /**
     * paramFilter is rebuilt from the current selection on each commit, so earlier ids do not
     * carry over.
     */
    public void commitOption(View v) {
        filterApplied = true;
        filterPopup.dismiss();
        // An empty selection still sets filterApplied, so null is sent.
        paramFilter = null;
        // Joins the ids in selection order: ["12", "7"] gives "12" on the first pass, while
        // paramFilter is still blank, then "12,7".
        if(selectedOptionsList.size() > 0){
            for(String valueId: selectedOptionsList){
                if(isBlank(paramFilter)){
                    paramFilter = valueId;
                }else{
                    paramFilter += "," + valueId;
                }
            }
        }
        // The commit restarts the list at page 1, like a header pull.
        isRefresh = true;
        page = 1;
        requestGoods();
    }

    /**
     * Records the classify id, empties the old selection, then posts a SortBean holding that id
     * and the saved token, handled by SortListCallback.
     */
    public void loadProClassify(String classifyid){
        this.classifyId = classifyid;
        selectedOptionsList.clear();
        proClassify = new SortBean();
        proClassify.setClassifyid(classifyid);
        proClassify.setToken(prefs.getString("token", ""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml", proClassify,
                "sys",new SortListCallback(this,this));
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initViews, whose lookups depend on it, and the extras are read
        // before initViews, which branches on them.
        setContentView(R.layout.activity_goodlist);
        onStatusChanged(R.color.standard_red);

        category = getIntent().getStringExtra("category");
        currentCategory = category;
        hotOnly = getIntent().getBooleanExtra("hot", false);
        shopId = getIntent().getStringExtra("id");
        fcCode = getIntent().getStringExtra("fcCode");
        isShop = getIntent().getBooleanExtra("isshop", false);
        choiceType = getIntent().getStringExtra("choiceType");
        initViews();
        // The first page is requested once the views and popups exist, since requestGoods touches
        // priceArrow.
        reload();
    }

    @Override
    protected void onDestroy() {
        // releaseResources runs before super.onDestroy while the views it visits still exist.
        releaseResources();
        super.onDestroy();
    }

    /**
     * A back press closes any open popup, dismissing both, instead of leaving; only with none
     * showing does it finish. Either way the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!sortPopup.isShowing() && !filterPopup.isShowing()) {
                finish();
            } else {
                sortPopup.dismiss();
                filterPopup.dismiss();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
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
        if (isLoggedIn()) {
            loadCartCount();
        }
    }

    public void option(View view) {
        Window window = GoodesListActivity.this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the window to 70% alpha while a popup is shown.
        params.alpha = 0.7f;
        window.setAttributes(params);
        if(isBlank(fcCode)){
            fcCode = "";
        }
        // Jade goods open the attribute filter, all others the sort grid.
        if("翡翠".equals(fcCode)){
            filterAdapter.notifyDataSetChanged();
            selectedOptionsList.clear();
            this.classifyId = "";
            filterPopup.showAsDropDown(view);
            // Posted so that it runs on a later pass of the UI message queue, after the popup has
            // been shown.
            filterList.post(new InitFirstItemRunnable(this));
        }else{
            // The sort popup drops below the anchor with zero offset and Gravity.CENTER.
            sortPopup.showAsDropDown(view, 0, 0, Gravity.CENTER);
        }
    }

    /**
     * Highlights the clicked tab and resets the other. The flip tests the tab selected before this
     * click, so it happens for a click on either tab while price was selected. Example: price
     * selected and ascending, score clicked, then price becomes descending and selectedTab becomes
     * 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View view) {
        for (int i = 0; i < tabTexts.size(); i++) {
            if (tabLayouts.get(i).getId() == view.getId()) {
                tabLayouts.get(i).setBackgroundResource(R.drawable.button_red_stroke);
                tabTexts.get(i).setTextColor(getResources().getColor(R.color.bdb_red));
                if (selectedTab == 0) {
                    priceAscending = !priceAscending;
                }
                selectedTab = i;
            } else {
                tabLayouts.get(i).setBackgroundResource(R.color.bg_dark_white);
                tabTexts.get(i).setTextColor(
                        getResources().getColor(R.color.bdb_text_black));
            }
        }
        // Any tab click restarts at page 1 as a refresh.
        page = 1;
        isRefresh = true;

        reload();
    }

}
