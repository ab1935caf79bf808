/*
 * Shows a paged grid of auction lots for one zone chosen by the caller, with pull-to-refresh and
 * three tabs. onCreate reads the intent extras and calls initViews, which wires the views and
 * calls startLoading. That shows the loading dialog and runs reload, requestWithTime and queryLots
 * in turn; queryLots builds a LotBean from flag, category, the zone type and page, posts it, and
 * hands the reply to ActivityAuctionCallback. Header pulls, footer pulls and tab clicks change
 * page, isRefresh or flag and then rerun the same chain. onDestroy cancels requests and empties
 * the grid's cells before dropping its references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.activity.function.SearchAllActivity;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as both pull listeners on pullRefresh, so header and footer pulls come back to
 * onHeaderRefresh and onFooterRefresh.
 */
public class ActivityAuctionActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

    PullToRefreshView pullRefresh;
    GridView gridView;
    LinearLayout headerLayout;
    private List<TextView> tabViews;
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;
    TextView titleView;
    private LinearLayout emptyLayout;
    private LinearLayout filterLayout;
    private LinearLayout pickupLayout;

    /**
     * Replaced with a fresh LotList just before every query is posted.
     */
    LotList lotList;

    AuctionListAdapter adapter;

    List<LotDetailBean> lotDetails = new ArrayList<LotDetailBean>();
    /**
     * One-based page sent with each query: reset to 1 on the first load, header pulls and tab
     * clicks, and increased by one on footer pulls once an adapter exists.
     */
    private int page=1;

    /**
     * Device clock plus the stored service_time, recomputed before every query.
     */
    long serviceOffset;

    /**
     * True for the first load, header pulls and tab clicks; false only for footer pulls asking for
     * a further page.
     */
    boolean isRefresh=true;

    /**
     * Sent as the query flag; starts at "24", the same value tvChoice sets for the first tab.
     */
    String flag="24";

    String category;
    /**
     * Stays -1 when the caller passes no "boutique" extra, which sends queryLots to its default
     * branch.
     */
    private int boutiqueType;

    private String title;
    private String price;
    private String minute;//捡漏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968604);

        // A non-blank category must be a decimal integer, because queryLots parses it with
        // Integer.valueOf.
        category=getIntent().getStringExtra("category");
        boutiqueType =getIntent().getIntExtra("boutique",-1);
        price=getIntent().getStringExtra("price");
        title=getIntent().getStringExtra("title");
        minute=getIntent().getStringExtra("minute");

        emptyLayout= (LinearLayout) findViewById(R.id.top_ll);
        filterLayout= (LinearLayout) findViewById(R.id.filter_layout);
        pickupLayout= (LinearLayout) findViewById(R.id.layout_pickup_categories);
        // top_ll is hidden and filter_layout shown before the first load starts.
        emptyLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.VISIBLE);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //销毁
    private void releaseResources() {

        HttpApi.cancelRequests(this);

        View lotView;
        // getChildCount counts only the cells the grid currently holds, not every lot in
        // lotDetails.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            lotView = gridView.getChildAt(i);
            lotView.setTag("");
            if (lotView != null) {
                ((CountTextView) lotView.findViewById(R.id.adapter_product_time)).stop();
                ViewRecycler.release(lotView.findViewById(R.id.adapter_lot_lott));
                ((ViewGroup) lotView).removeAllViews();

            }
        }

        headerLayout=null;
        emptyLayout=null;
        filterLayout=null;
        pickupLayout=null;
        titleView=null;
        lotList=null;
        adapter=null;
        pullRefresh=null;
        lotDetails.clear();
        lotDetails=null;
        gridView=null;
        tabViews.clear();
        tabViews=null;

        setContentView(2130968724);

    }

    private void initViews() {

        tabViews=new ArrayList<>();
        // prefs is not declared here, so it comes from CommonActivity; it is assigned before any
        // query runs.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);

        pullRefresh = (PullToRefreshView) findViewById(R.id.pull_refresh);
        pullRefresh.setOnFooterRefreshListener(this);
        pullRefresh.setOnHeaderRefreshListener(this);

        titleView = (TextView) findViewById(R.id.tv_head_name);
        tabFirst= (TextView) findViewById(R.id.tv_first);
        tabSecond= (TextView) findViewById(R.id.tv_second);
        tabThird= (TextView) findViewById(R.id.tv_third);

        headerLayout= (LinearLayout) findViewById(R.id.header_layout);

        // The list order matters: tvChoice maps index 0, 1 and 2 to the flags it sends.
        tabViews.add(tabFirst);
        tabViews.add(tabSecond);
        tabViews.add(tabThird);

        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(new ActivityAuctionItemClickListener(ActivityAuctionActivity.this));

        // Starts the first request with page 1 and isRefresh set to true, the same state a header
        // pull sets.
        page=1;
        isRefresh=true;
        startLoading();



    }

    private void startLoading() {
        // Builds a new loading dialog on every call, so each tab click replaces progressDialog.
        progressDialog = DialogFactory.createLoadingDialog(ActivityAuctionActivity.this, getString(2131624245));
        progressDialog.show();
        reload();
    }

    private void requestWithTime() {
        long deviceTime = Calendar.getInstance().getTimeInMillis();
        // With no stored service_time the default 0 leaves the offset equal to device time; with
        // device 1,000,000 ms and stored 5,000 it becomes 1,005,000.
        long serviceTime = serviceTimePrefs.getLong("service_time", 0);
        serviceOffset = deviceTime + serviceTime;
        progressDialog.show();
        queryLots();
    }

    private void reload() {
        requestWithTime();

    }

    private void queryLots() {
        LotBean lotBean = new LotBean();
        lotBean.setFlag(flag);
        // The category is sent only when the extra was non-blank.
        if(!isBlank(category)){
            lotBean.setCategory(Integer.valueOf(category));
        }

        // Each zone type sets its own request fields and title. Type 1 writes "0" back into the
        // price field when it is blank, so later pages reuse "0". Type 5 also hides the pickup
        // categories row.
        switch (boutiqueType){
            case 1:
                lotBean.setBoutique("1");
                if(isBlank(price)){
                   price="0";
                }
                lotBean.setPrice(price);
                setTitleText("精品区");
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
                lotBean.setForusermoney("0");
                setTitleText("红包区");
                break;
            case 5:
                lotBean.setPickup("1");
                lotBean.setMinute(minute);
                pickupLayout.setVisibility(View.GONE);
                setTitleText("捡漏区");
                break;
            default:
                // With no title extra, title+"" yields the text "null".
                setTitleText(title+"");
                break;
        }

        // A non-blank title extra overrides whatever title the switch set; for example, type 2
        // with title "X" shows "X".
        if(!isBlank(title)){
            setTitleText(title+"");
        }

        lotBean.setPage(page);
        lotList=new LotList();
        // Posts to the lot query endpoint under the "product" service; the callback receives this
        // activity.
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBean, "product",
                new ActivityAuctionCallback(ActivityAuctionActivity.this, this));


    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        isRefresh=false;
        // Until an adapter has been set, a footer pull asks for page 1 again rather than page 2.
        if (adapter == null) {
            page=1;
        } else {
            page++;
        }
        reload();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        isRefresh=true;
        page=1;
        reload();
    }

    public void commitOption(View view) {
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, while the grid and its children are still
        // reachable.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * setBackground exists only from API 16, hence the target annotation. The tapped tab is
     * highlighted and sets flag, the other tabs are cleared, and the list restarts at page 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View view) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).getId() == view.getId()) {
                tabViews.get(i).setBackground(getResources().getDrawable(2130838208));
                tabViews.get(i).setTextColor(getResources().getColor(2131427418));

                // Tab index picks the flag: tv_second is index 1, which sends "22", and any index
                // past 1 sends "23".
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
        startLoading();
    }



    @Override
    public void tvRight(View view) {//跳转到搜索
        Intent intent = new Intent(ActivityAuctionActivity.this, SearchAllActivity.class);
        startActivity(intent);

    }
}
