/*
 * Shows a paged grid of goods for the category, hot flag, shop id and fcCode passed in the
 * launching Intent, with a price/score sort bar, a sort popup and an attribute filter popup.
 * onCreate reads the extras, initViews wires views, popups and listeners and, for choiceType "0",
 * loads attributes. reloadGoods then calls requestGoods, which turns the shared state
 * (selectedTab, priceAscending, hotOnly, category, shopId, paramFilter, page) into a LotBean query
 * posted with GoodsListFromDetCallback. Every entry point sets page and isRefresh first. onDestroy
 * cancels requests and drops view references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.content.Context;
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

public class GoodesListFromDetActivity extends CommonActivity implements OnHeaderRefreshListener,
        OnFooterRefreshListener {
    /**
     * One-based page sent with each query; header pull, tab click and commit reset it to 1, while
     * a footer pull advances it.
     */
    int page = 1;
    /**
     * True for header pull, tab click and commit; false only for a footer pull.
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
     * Starts false, so the first load sends pricesort "1" with the descending arrow; tvChoice
     * flips it while price was the selected tab.
     */
    private boolean priceAscending = false;
    List<LotDetailBean> lotDetails = new ArrayList<LotDetailBean>();
    private PopupWindow filterPopup;
    private View filterView;
    /**
     * Value ids picked in the filter popup, kept free of duplicates by updateSelectedOption and
     * emptied by loadProClassify and option.
     */
    private List<String> selectedOptionsList = new ArrayList<>();
    /**
     * Set by commitOption and never reset in this class, so every later query carries paramFilter.
     */
    boolean filterApplied = false;
    int selectedIndex = 0;
    private GridView sortGrid;
    SortFromDetAdapter sortAdapter;
    PopupWindow sortPopup;
    private View sortView;
    ListView filterList;
    ListView filterSubList;
    /**
     * Both start from the "category" extra; category is sent as the query type, and
     * currentCategory is passed to loadProClassify.
     */
    String category;
    String currentCategory;
    private SortFilterAdapter filterAdapter;
    SortBean proClassify;
    String searchKeyword = "";
    private String classifyId;
    SortBean classifyBean;
    private View selectedView;
    private ImageView backIcon;
    TextView toolbarText;
    /**
     * When true, requestGoods sends no type at all.
     */
    private boolean hotOnly;
    private String shopId;
    String categoryCode;
    private String fcCode;
    /**
     * Comma-joined value ids built by commitOption, for example "12,7".
     */
    String paramFilter;
    private boolean isShop = false;
    /**
     * Only "0" acts: it hides the first filter list and loads attributes; "1", "2" and other
     * values do nothing.
     */
    private String choiceType;

    /**
     * Keeps at most one highlighted view: the previous one loses its background and the new one
     * turns red.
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
        HttpApi.cancelRequests(GoodesListFromDetActivity.this);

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
        selectedView = null;
        sortView = null;
        filterView = null;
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
     * Must run after setContentView and after onCreate has read choiceType and currentCategory.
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
        toolbarText = (TextView) findViewById(R.id.tv_toolbar_text);

        filterBar = (LinearLayout) findViewById(R.id.ll_filter_bar);
        priceTab = (LinearLayout) findViewById(R.id.tv_price_tab);
        starTab = (LinearLayout) findViewById(R.id.tv_score_tab);

        backIcon = (ImageView) findViewById(R.id.left_btn);
        // The back icon is hidden on this screen whatever isShop holds.
        backIcon.setVisibility(View.GONE);

        starArrow = (ImageView) findViewById(R.id.iv_score_arrow);
        priceArrow = (ImageView) findViewById(R.id.iv_price_arrow);

        priceText = (TextView) findViewById(R.id.tv_price_text);
        starText = (TextView) findViewById(R.id.tv_score_text);
        // The three lists are filled in the same order so one index names one tab, which tvChoice
        // relies on.
        tabLayouts.add(priceTab);
        tabLayouts.add(starTab);

        tabArrows.add(priceArrow);
        tabArrows.add(starArrow);

        tabTexts.add(priceText);
        tabTexts.add(starText);

        goodsGrid = (GridView) findViewById(R.id.gv_goods_list);

        sortView = getLayoutInflater()
                .inflate(R.layout.layout_sort, null, false);
        filterView = getLayoutInflater().inflate(R.layout.layout_product_filter,
                null, false);

        sortGrid = (GridView) sortView.findViewById(R.id.gv_sort);
        filterList = (ListView) filterView.findViewById(R.id.lv_option);
        filterSubList = (ListView) filterView.findViewById(R.id.lv_sub_option);

        // The filter popup spans the screen width and 80% of its height; on a 1920-pixel-high
        // screen that is 1536 pixels.
        filterPopup = new PopupWindow(filterView, ScreenUtil.getScreenWidth(this),
                (int) (ScreenUtil.getScreenHeight(this) * 0.8));
        sortPopup = new PopupWindow(sortView, ScreenUtil.getScreenWidth(this),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        filterPopup.setOnDismissListener(new DetailWindowAlphaListener(this));
        sortPopup.setOnDismissListener(new WindowAlphaResetListener(this));
        // A non-null background is set so that setOutsideTouchable lets a tap outside close the
        // popup and run its dismiss listener.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(true);
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);

        goodsGrid.setOnItemClickListener(new DetailItemClickListener(this));
        filterList.setOnItemClickListener(new PopupItemClickListener(this));
        sortGrid.setOnItemClickListener(new SortFromDetItemClickListener(this));

        if(!isBlank(choiceType)){
            switch (choiceType){
                case "0":
                    filterList.setVisibility(View.GONE);
                    loadProClassify(currentCategory);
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
     * logged-in user.
     */
    private void loadCartCount() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/user/shopcar/querynum.shtml", params,
                "user",
                new CartCountFromDetCallback(this,
                        this));
    }

    /**
     * Reloads the goods. The header pull, footer pull and tab clicks all go through it.
     */
    private void reloadGoods() {
        requestGoods();
    }

    /**
     * Builds the query from the shared state. For example, with selectedTab 1 no pricesort is set
     * and starsort "0" is sent, while the price arrow keeps its last image and visibility.
     */
    final void requestGoods() {
        LotBean query = new LotBean();
        if (selectedTab == 0) {
            // Pricesort "0" pairs with the ascending arrow and "1" with the descending one.
            if (priceAscending) {
                query.setPricesort("0");
                priceArrow.setImageResource(R.drawable.ic_price_ascend);
            } else {
                query.setPricesort("1");
                priceArrow.setImageResource(R.drawable.ic_price_descend);
            }
        }

        if (selectedTab == 1) {
            query.setStarsort("0");
        }

        if (!hotOnly) {
            query.setType(category);
        }

        // A shop id that is not an integer makes Integer.valueOf throw NumberFormatException.
        if (!isBlank(shopId)) {
            query.setShopid(Integer.valueOf(shopId));
        }

        if(isBlank(fcCode)){
            fcCode = "";
        }

        // The filter goes out only after a commit has happened.
        if(filterApplied){
            query.setParam(paramFilter);
        }

        query.setPage(page);
        // lotList is replaced by an empty list and the dialog shown before each post.
        lotList = new LotList();
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/product/appquery", query,
                "product",
                new GoodsListFromDetCallback(this,this));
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

        reloadGoods();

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
        reloadGoods();
    }

    /**
     * paramFilter is rebuilt from the current selection on each commit. An empty selection
     * sends no filter.
     */
    public void commitOption(View v) {
        filterApplied = true;
        filterPopup.dismiss();
        paramFilter = null;
        // Joins the ids in selection order: ["12", "7"] gives "12" on the first pass, while
        // paramFilter is still null, then "12,7".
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
     * Records the classify id, empties the old selection, then posts a fresh classifyBean holding
     * that id and the saved token, handled by SortFromDetCallback.
     */
    public void loadProClassify(String classifyid){
        this.classifyId = classifyid;
        selectedOptionsList.clear();
        classifyBean = new SortBean();
        classifyBean.setClassifyid(classifyid);
        classifyBean.setToken(prefs.getString("token", ""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml", classifyBean,
                "sys",new SortFromDetCallback(this,this));
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before initViews, whose lookups depend on it. The id is read from the
        // "shopid" extra.
        setContentView(R.layout.activity_goodlist);
        onStatusChanged(R.color.standard_red);

        currentCategory = getIntent().getStringExtra("category");
        category = currentCategory;
        hotOnly = getIntent().getBooleanExtra("hot", false);
        shopId = getIntent().getStringExtra("shopid");
        fcCode = getIntent().getStringExtra("fcCode");
        isShop = getIntent().getBooleanExtra("isshop", false);
        choiceType = getIntent().getStringExtra("choiceType");

        initViews();
        // The first page is requested once views and popups exist, since requestGoods touches
        // priceArrow.
        reloadGoods();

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
        Window window = GoodesListFromDetActivity.this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the window to 70% alpha while a popup is shown.
        params.alpha = 0.7f;
        window.setAttributes(params);
        if(isBlank(fcCode)){
            fcCode = "";
        }
        // Jade goods open the attribute filter, all others the sort grid.
        if("翡翠".equals(fcCode)){
            // No request on this screen fills the filter list, so there may be no adapter yet.
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }
            selectedOptionsList.clear();
            this.classifyId = "";
            filterPopup.showAsDropDown(view);
            // Posted so that it runs on a later pass of the UI message queue, after the popup has
            // been shown.
            filterList.post(new InitFirstFromDetRunnable(this));
        }else{
            // The sort popup drops below the anchor with no offset or gravity given.
            sortPopup.showAsDropDown(view);
        }
    }

    /**
     * Highlights the clicked tab and resets the other. The flip tests the tab selected before this
     * click, so it happens for a click on either tab while price was selected. Example: from the
     * initial descending price order, a price click sends ascending.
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
        reloadGoods();
    }
}
