/*
 * Shows a paged grid of auction lots for one activity id passed in the intent, under the title
 * given in the "clsname" extra, with pull-to-refresh and three tabs. onCreate reads the extras and
 * calls initViews, which wires the views and calls startLoading. That shows the loading dialog and
 * runs reload, requestWithTime and queryLots in turn; queryLots sends flag, the activity id and
 * page, and hands the reply to ActivityLotListRequestCallback. Pulls and tab clicks change page,
 * isRefresh or flag and rerun that chain. onDestroy cancels requests and stops each cell's
 * countdown before dropping references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
 * Registers itself as both pull listeners on refreshView, so header and footer pulls reach
 * onHeaderRefresh and onFooterRefresh.
 */
public class ActivityLotListActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

    LinearLayout headerLayout;
    private List<TextView> tabViews;
    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;

    TextView titleView;
    private LinearLayout emptyLayout;
    private LinearLayout filterLayout;
    private LinearLayout pickupLayout;

    LotList lotList;

    AuctionListAdapter adapter;

    List<LotDetailBean> lotDetails = new ArrayList<LotDetailBean>();

    PullToRefreshView refreshView;
    GridView gridView;


    /**
     * Becomes -1 when the "activityid" extra is missing, and is sent unchanged as the query's
     * activeid.
     */
    private int activityId;
    private String className;
    /**
     * Starts at "21", the value the first tab sets, not "24".
     */
    String flag="21";

    /**
     * One-based page: reset to 1 on the first load, header pulls and tab clicks, and increased by
     * one on footer pulls once an adapter exists.
     */
    int page=1;

    long serviceOffset;

    /**
     * True for the first load, header pulls and tab clicks; false only for footer pulls.
     */
    boolean isRefresh=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968604);


        activityId =getIntent().getIntExtra("activityid",-1);
        className=getIntent().getStringExtra("clsname");
        // The title is set from the extra once, here; queryLots never changes it.
        setTitleText(className);

        emptyLayout= (LinearLayout) findViewById(R.id.top_ll);
        filterLayout= (LinearLayout) findViewById(R.id.filter_layout);
        pickupLayout= (LinearLayout) findViewById(R.id.layout_pickup_categories);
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
        // Runs from onDestroy before super.onDestroy: requests are cancelled, each cell's
        // countdown is stopped and its view recycled, and refreshView.setNull runs before the
        // field is dropped.
        HttpApi.cancelRequests(this);

        View lotView;
        // Only the cells the grid currently holds are visited.
        for (int i = 0; i < gridView.getChildCount(); i++) {
            lotView = gridView.getChildAt(i);
            if (lotView != null) {
                ((CountTextView) lotView.findViewById(R.id.adapter_product_time)).stop();
                ViewRecycler.release(lotView.findViewById(R.id.adapter_lot_lott));
            }
        }

        lotList=null;
        adapter=null;
        refreshView.setNull();
        refreshView=null;
        lotDetails.clear();
        lotDetails=null;
        gridView=null;
        tabViews.clear();
        tabViews=null;

        // A different layout is set once teardown is done.
        setContentView(2130968724);



    }

    private void initViews() {
        tabViews=new ArrayList<>();
        // prefs is inherited and is assigned before the first query.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);

        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        titleView = (TextView) findViewById(R.id.tv_head_name);
        tabFirst= (TextView) findViewById(R.id.tv_first);
        tabSecond= (TextView) findViewById(R.id.tv_second);
        tabThird= (TextView) findViewById(R.id.tv_third);
        // Only the first tab's label is replaced in code; the others keep their layout text.
        tabFirst.setText("全部");

        headerLayout= (LinearLayout) findViewById(R.id.header_layout);

        // tvChoice relies on this order to map index 0, 1 and 2 to flags.
        tabViews.add(tabFirst);
        tabViews.add(tabSecond);
        tabViews.add(tabThird);

        gridView = (GridView) findViewById(R.id.grid_view);
        // Lot taps go to LotListItemClickListener, which receives this activity.
        gridView.setOnItemClickListener(new LotListItemClickListener(ActivityLotListActivity.this));

        page=1;
        isRefresh=true;
        startLoading();

    }

    private void startLoading() {
        progressDialog = DialogFactory.createLoadingDialog(ActivityLotListActivity.this, getString(2131624245));
        // Each call builds and shows a new dialog; requestWithTime calls show on it again.
        progressDialog.show();
        reload();
    }

    private void requestWithTime() {
        long deviceTime = Calendar.getInstance().getTimeInMillis();
        // A missing service_time counts as 0, so the offset then equals device time.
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
        // Only flag, the activity id and page are sent.
        lotBean.setActiveid(activityId);

        lotBean.setPage(page);
        lotList=new LotList();
        // Posts to the lot query endpoint under the "product" service.
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBean, "product",
                new ActivityLotListRequestCallback(ActivityLotListActivity.this, this));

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
        reload();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull always goes back to page 1.
        isRefresh=true;
        page=1;
        reload();
    }

    public void commitOption(View view) {

    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy, while the views are still reachable.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requires API 16 for setBackground. Highlights the tapped tab, clears the others, sets flag
     * and restarts at page 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View view) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).getId() == view.getId()) {
                tabViews.get(i).setBackground(getResources().getDrawable(2130838208));
                tabViews.get(i).setTextColor(getResources().getColor(2131427418));

                // Index 0 sends "21", index 1 sends "22", and any later index sends "23".
                if(i==0){
                    flag="21";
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
        Intent intent = new Intent(ActivityLotListActivity.this, SearchAllActivity.class);
        startActivity(intent);

    }

}
