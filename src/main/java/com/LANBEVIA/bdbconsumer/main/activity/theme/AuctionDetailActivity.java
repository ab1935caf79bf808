/*
 * Shows auction lots from a keyword search, a category, a shop or a zone, with pull-to-refresh,
 * three tabs and two filter popups. onCreate reads the extras, inflates the popup layouts, builds
 * a list popup and a grid popup, chooses which header rows show, and ends with initViews.
 * initViews wires the item listeners and loads the first page; with no shop id it also asks the
 * classify endpoint. Each load runs loadLots, startQuery and buildAndSendQuery, which posts to
 * DetailLotListCallback. Filtering is shared state: llRight opens a popup and resets
 * selectedValues, updateSelection edits selectedItems, and commitOption joins them into
 * committedValues and reloads.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortFilterAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionDetailActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    PullToRefreshView refreshView;
    GridView gridView;
    private View gridPopupView;
    private View listPopupView;
    /**
     * The view highlightView last coloured, so the next call can clear its background.
     */
    private View  selectedView;

    PopupWindow gridPopup;
    private PopupWindow listPopup;

    ListView popupList;
    ListView popupListSecond;
    GridView popupGrid;


    AuctionListAdapter adapter;
    SortFilterAdapter sortAdapter;
    DetailSortCategoryAdapter classifyAdapter;
    String shopIdValue;
    String fcCode;
    String selectedValues;//最终过滤条件
    // The values last committed or picked, which the query sends; the open popup builds selectedValues.
    String committedValues;

    /**
     * Non-blank means searching inside one shop: it must be a decimal integer, since
     * buildAndSendQuery parses it, and initViews then hides the shop row.
     */
    String shopId;

    private List<TextView> tabViews;
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;

    TextView titleView;
    private TextView headerText;

    LinearLayout topLayout;
    LinearLayout filterLayout;
    private LinearLayout searchLayout;
    private LinearLayout sortLayout;

    private LinearLayout shopLayout;
    List<LotDetailBean> lotDetails = new ArrayList<LotDetailBean>();

    /**
     * One-based page: reset to 1 on loads started by tabs, header pulls and commits, and increased
     * by one on footer pulls once an adapter exists.
     */
    int page=1;

    boolean isRefresh=true;

    /**
     * Starts at "24", the value the first tab sets.
     */
    String flag="24";

    /**
     * -1 means no zone, so the sort and keyword fields are sent instead of zone fields.
     */
    private int boutique = -1;

    /**
     * Set to -1 when the "hot" extra is true, which stops any category from being sent; the
     * comparison with -1 unboxes it.
     */
    Integer category;
    /**
     * The category as passed in, kept even after a hot search clears category; 0 means no category
     * is sent.
     */
    private Integer initialCategory;

    private String firstId;

    private boolean sortMode;//标识是分类
    private boolean hot;


    private String searchWord;

    SortBean classifyQuery,classifyProQuery;


    /**
     * updateSelection adds a value only if it is absent, so the list holds no duplicates.
     */
    private List<String> selectedItems = new ArrayList<>();


    String name;

    /**
     * False until the first commitOption.
     */
    boolean hasSelection=false;


    LotList lotList;

    long serviceOffset;

    private String sortField;


    /**
     * Both branches colour tv; the second first clears the previous view's background so only one
     * stays highlighted.
     */
    void highlightView(View tv) {
        if (selectedView == null) {
            tv.setBackgroundColor(getResources().getColor(2131427419));
            selectedView = tv;
        } else {
            selectedView.setBackground(null);
            tv.setBackgroundColor(getResources().getColor(2131427419));
            selectedView = tv;
        }
    }

    //销毁
    private void releaseResources() {
        HttpApi.cancelRequests(this);

        View lotView;
        for (int i = 0; i < gridView.getChildCount(); i++) {
            lotView = gridView.getChildAt(i);
            if (lotView != null) {
                ((CountTextView) lotView.findViewById(R.id.adapter_product_time)).stop();
                ViewRecycler.release(lotView.findViewById(R.id.adapter_lot_lott));

            }
        }

        selectedItems.clear();
        tabFirst=null;
        tabSecond=null;
        titleView=null;
        tabThird=null;
        topLayout=null;
        filterLayout=null;
        searchLayout=null;
        sortLayout=null;
        headerText=null;
        listPopupView=null;
        gridPopupView=null;
        gridPopup=null;
        listPopup=null;
        selectedView=null;
        lotList=null;
        shopLayout=null;

        selectedItems =null;

        popupGrid=null;
        adapter=null;
        popupList=null;
        popupListSecond=null;
        gridPopup=null;
        listPopup=null;
        refreshView.setNull();
        refreshView=null;
        lotDetails.clear();
        lotDetails=null;
        gridView=null;

        sortAdapter=null;
        classifyAdapter=null;
        tabViews.clear();
        tabViews=null;


        classifyQuery=null;
        classifyProQuery=null;
        setContentView(2130968724);



    }

    /**
     * Runs last in onCreate, because it uses the grid, both popup lists, headerText, shopLayout
     * and progressDialog set up there.
     */
    private void initViews() {

        gridView.setOnItemClickListener(new AuctionDetailLotItemClickListener(AuctionDetailActivity.this));

        popupList.setOnItemClickListener(new AuctionDetailSortItemClickListener(AuctionDetailActivity.this));

        popupGrid.setOnItemClickListener(new AuctionDetailFilterItemClickListener(AuctionDetailActivity.this));

        page=1;
        isRefresh=true;
        // The lot query is posted before the classify query, so two requests can be pending at
        // once.
        loadFirstPage();

        //普通搜索结果
        if(isBlank(shopId)){
            queryClassify();
        }else {//店内搜索
            // Inside a shop, the header text gets 60 px of right padding and the shop row is
            // hidden.
            headerText.setPadding(0,0,60,0);//右边距修改
            shopLayout.setVisibility(View.GONE);
        }


    }


    /**
     * Sends the current category as text; after a hot search that is "-1". For category 12 the
     * body is classifyid "12".
     */
    private void queryClassify() {
        classifyQuery = new SortBean();

        Map<String,String> param=new HashMap<>();
        param.put("classifyid",String.valueOf(category));

        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/query.shtml", param, "sys",
                new DetailSortCallback(AuctionDetailActivity.this, this));

    }

    /**
     * First-page loads and later loads share one path: loadLots, startQuery, buildAndSendQuery.
     */
    private void loadFirstPage() {
        loadLots();
    }


    final void loadLots() {
        startQuery();

    }

    private void startQuery() {
        // A missing service_time counts as 0, so the offset then equals device time.
        serviceOffset = Calendar.getInstance().getTimeInMillis() +
                serviceTimePrefs.getLong("service_time", 0);
        progressDialog.show();
        buildAndSendQuery();
    }

    private void buildAndSendQuery() {
        LotBean lotBean = new LotBean();
        lotBean.setFlag(flag);

        // Zone 1 asks for pickup lots with minute "10"; zones 2 to 4 set their own fields and
        // title; any other zone shows fcCode as the title.
        if (boutique != -1) {
            switch (boutique){
                case 1:
                    lotBean.setPickup("1");
                    lotBean.setMinute("10");
                    break;
                case 2:
                    lotBean.setZero("1");
                    setTitleText("0元区");
                    break;
                case 3:
                    lotBean.setBoutique("1");
                    lotBean.setPrice("1");
                    setTitleText("主题活动");
                    break;
                case 4:
                    lotBean.setRed("1");
                    lotBean.setForusermoney("1");
                    setTitleText("红包区");
                    break;

                default:
                    setTitleText(fcCode);

                    break;

            }
        } else {
            // Sort and keyword are sent only outside a zone.
            if(!isBlank(sortField)){
                lotBean.setSort(sortField);
            }
            if(!isBlank(searchWord)){
                // "全部" clears the stored keyword: this query still sends an empty word with the
                // token, and later queries skip this block.
                if("全部".equals(searchWord)){//取消搜索关键字
                    searchWord="";
                }
                lotBean.setToken(prefs.getString("token",""));
                lotBean.setWord(searchWord);
            }

        }
        // From a category tap the parent id is sent as category and the tapped category as param;
        // for example, firstId "3" and category 15 send category 3 and param "15". Otherwise the
        // original category is sent if it is not 0.
        if(category!=-1){
            if(sortMode){//从分类点击进入
                lotBean.setCategory(Integer.valueOf(firstId));
                lotBean.setParam(category+"");
            }else {
                if(initialCategory!=0){
                    lotBean.setCategory(initialCategory);
                }
            }

        }

        // A missing fcCode becomes "" so later string checks never see null.
        if(isBlank(fcCode)){
            fcCode="";
        }

        // Placed after the category block, so committed filter values replace any param set there.
        if (hasSelection) {
            lotBean.setParam(committedValues);
        }


        //店内搜索
        if(!isBlank(shopId)){
            lotBean.setShopid(Integer.valueOf(shopId));
        }
        // The page is set last, and a fresh LotList is made just before posting.
        lotBean.setPage(page);
        lotList=new LotList();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBean, "product",
                new DetailLotListCallback(AuctionDetailActivity.this, this));

    }



    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        isRefresh=false;
        // Until an adapter exists, a footer pull asks for page 1 again.
        if (adapter == null) {
            page=1;
        } else {
            page++;
        }
        loadLots();
    }

    /**
     * pos 1 adds cate and pos -1 removes it; any other pos is ignored. For example, adding "a"
     * twice keeps one "a".
     */
    public void updateSelection(String cate, int pos) {
        if (pos == 1 && !selectedItems.contains(cate)) {
            selectedItems.add(cate);
        } else if (pos == -1 && selectedItems.contains(cate)) {
            selectedItems.remove(cate);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isRefresh=true;
        page=1;
        loadLots();
    }


    public void commitOption(View view) {//筛选提交
        // hasSelection stays true from now on, so every later query sends the committed values.
        hasSelection=true;
        // The popup closes before the values are joined and the reload starts.
        listPopup.dismiss();
        // Joins the values with commas onto selectedValues; starting from "", ["a","b"] gives
        // "a,b".
        if(selectedItems.size()>0) {
            for (String value : selectedItems) {
                if(isBlank(selectedValues)) {
                    selectedValues=value;
                }else {
                    selectedValues+=","+value;
                }
            }
        }
        // The query reads only committedValues, so picks in a popup that is closed without
        // committing are never sent.
        committedValues=selectedValues;
        isRefresh=true;
        page=1;
        loadLots();
    }

    /**
     * Clears selectedItems, since earlier picks belong to another class, then posts the class id
     * and token to the querypro endpoint under the "sys" service.
     */
    public void queryClassifyItems(String id) {
        selectedItems.clear();//清空组装条件
        classifyProQuery = new SortBean();
        classifyProQuery.setClassifyid(id);
        classifyProQuery.setToken(prefs.getString("token",""));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml", classifyProQuery, "sys",
                new DetailBannerCallback(AuctionDetailActivity.this, this));

    }


    /**
     * Clears selectedValues before a popup opens, so each commit starts a new join. The window is
     * dimmed to alpha 0.7, and fcCode picks the popup: only the literal "翡翠" opens the list popup.
     */
    public void llRight(View view) {

        selectedValues="";

        //把背景弄暗一点
        Window window1 = getWindow();
        WindowManager.LayoutParams lp1 = window1.getAttributes();
        lp1.alpha = 0.7f;
        window1.setAttributes(lp1);

        if(isBlank(fcCode)){
            fcCode="";
        }
        if("翡翠".equals(fcCode)) {

            selectedItems.clear();

            listPopup.showAsDropDown(view);
            // Posted so it runs after the list popup has been laid out and the list can hold
            // children.
            popupList.post(new AutoSelectRunnable());

        }else {

            gridPopup.showAsDropDown(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(2130968604);

        onStatusChanged(2131427455);


        category=getIntent().getIntExtra("category",-1);
        initialCategory=category;//原始分类
        searchWord=getIntent().getStringExtra("word");
        hot=getIntent().getBooleanExtra("hot",false);
        boutique =getIntent().getIntExtra("boutique",-1);
        fcCode=getIntent().getStringExtra("fcCode");
        shopId=getIntent().getStringExtra("shopid");
        sortMode=getIntent().getBooleanExtra("issort",false);

        firstId=getIntent().getStringExtra("firstId");

        name=getIntent().getStringExtra("name");


        // A hot search drops the category from the query, but initialCategory keeps the value
        // passed in.
        if(hot){
            category=-1;//置空， 搜索不带类别搜索
        }


        // Inflated with no parent, since these views become popup contents rather than part of the
        // activity layout.
        gridPopupView = getLayoutInflater().inflate(2130968823, null, false);
        listPopupView = getLayoutInflater().inflate(2130968743, null, false);

        popupGrid = (GridView) gridPopupView.findViewById(R.id.gv_tab);
        shopLayout= (LinearLayout) findViewById(R.id.layout_store);
        topLayout= (LinearLayout) findViewById(R.id.top_ll);
        searchLayout= (LinearLayout) findViewById(R.id.filter_layout);
        sortLayout= (LinearLayout) findViewById(R.id.layout_pickup_categories);
        popupList = (ListView) listPopupView.findViewById(R.id.lv_detail_sort_left);
        headerText= (TextView) findViewById(R.id.tv_store);
        popupListSecond= (ListView) listPopupView.findViewById(R.id.lv_detail_sort_right);

        if(!isBlank(fcCode)){
            headerText.setText(""+fcCode);
        }

        // Full screen width and 80% of the screen height; a 1920 px screen gives 1536 px.
        listPopup = new PopupWindow(listPopupView,
                ScreenUtil.getScreenWidth(this), (int) (ScreenUtil.getScreenHeight(this) * .8));
        gridPopup = new PopupWindow(gridPopupView,
                ScreenUtil.getScreenWidth(this), FrameLayout.LayoutParams.WRAP_CONTENT);

        listPopup.setOnDismissListener(new AuctionDetailPopupDismissListener(this));
        gridPopup.setOnDismissListener(new AuctionDetailWindowDismissListener(this));

        // A background drawable plus outside-touchable lets a tap outside a PopupWindow dismiss
        // it.
        listPopup.setBackgroundDrawable(new BitmapDrawable());
        listPopup.setOutsideTouchable(true);

        gridPopup.setBackgroundDrawable(new BitmapDrawable());
        gridPopup.setOutsideTouchable(true);

        // Outside a zone, a category entry hides the pickup and top rows, shows the filter row and
        // uses fcCode as the title; other searches show the top row. A zone always shows the
        // filter row.
        if(boutique==-1) {
            if (sortMode) {//分类进入
                sortLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);

                searchLayout.setVisibility(View.VISIBLE);
                setTitleText(fcCode);//分类名称成为标题


            } else {
                topLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);

            }
        }else {
            topLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        }



        prefs = getSharedPreferences("user_info", MODE_PRIVATE);


        // Built once here, unlike the other lists, and reused by every query.
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(2131624245));
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        titleView = (TextView) findViewById(R.id.tv_head_name);
        tabFirst= (TextView) findViewById(R.id.tv_first);
        tabSecond= (TextView) findViewById(R.id.tv_second);
        tabThird= (TextView) findViewById(R.id.tv_third);

        filterLayout= (LinearLayout) findViewById(R.id.header_layout);
        findViewById(R.id.ll_filter_bar).setVisibility(View.VISIBLE);

        tabViews=new ArrayList<>();
        tabViews.add(tabFirst);
        tabViews.add(tabSecond);
        tabViews.add(tabThird);
        gridView = (GridView) findViewById(R.id.grid_view);

        initViews();

    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Back closes any open popup instead of leaving; only with both popups closed does it finish.
     * A back key-down is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (gridPopup.isShowing()||listPopup.isShowing()) {
                gridPopup.dismiss();
                listPopup.dismiss();
            }else {
                finish();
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


    /**
     * Requires API 16 for setBackground. Highlights the tapped tab and sets flag by index: 0 sends
     * "24", 1 sends "22", and any later index sends "23". The list then restarts at page 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View view) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).getId() == view.getId()) {
                tabViews.get(i).setBackground(getResources().getDrawable(2130838208));
                tabViews.get(i).setTextColor(getResources().getColor(2131427418));

                if(i==0){
                    flag="24";
                }else if(i==1){
                    flag="22";
                }else {
                    flag="23";
                }

            } else {
                tabViews.get(i).setBackground(null);
                tabViews.get(i).setTextColor(getResources().getColor(2131427348));
            }
        }

        page=1;
        isRefresh=true;
        loadFirstPage();
    }


    /**
     * Acts as a tap on the first row of the list popup when its adapter has rows, so the first
     * class is chosen as soon as the popup opens.
     */
    class AutoSelectRunnable implements Runnable {
        @Override
        public void run() {
            if(popupList.getAdapter()!=null && popupList.getCount()>0){
                popupList.performItemClick(
                        popupList.getChildAt(0), 0,
                        popupList.getAdapter().getItemId(0));
            }
        }
    }
}
