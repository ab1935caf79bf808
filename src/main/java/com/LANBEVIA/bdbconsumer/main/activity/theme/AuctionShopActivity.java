/*
 * Lists auction lots for one shop in a pull-to-refresh grid with three state tabs. onCreate reads
 * activityName, more, category, id and name from the intent. initViews then hides the shop banner,
 * wires the grid and starts the first load. Every load goes through syncServerTime, which stamps
 * currentTime and calls queryLots, and results come back through AuctionShopListCallback. page and
 * headerRefresh carry the paging state from one refresh to the next.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Context;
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
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AuctionShopActivity extends CommonActivity implements OnHeaderRefreshListener,
OnFooterRefreshListener{

    /**
     * Reset to 1 by tab switches and pull-downs, and raised by one on each pull-up once
     * lotListAdapter exists.
     */
    private int page =1;
    /**
     * Starts at "24", the same code tvChoice gives the first tab.
     */
    String flag="24";//商品的状态
    private List<TextView> tabViews;
    TextView headerText;//头部
    PullToRefreshView refreshView;
    AuctionListAdapter lotListAdapter;//商品列表适配器
    GridView productGrid;//商品列表
    private TextView tabFirst;//今拍
    private TextView tabSecond;//即将
    private TextView tabThird;//热拍
    LotList lotList;//商品的列表信息
    private LinearLayout shopBanner;//商品头部
    List<LotDetailBean> lotDetails =new ArrayList<LotDetailBean>();//商品列表的集合
    private Integer category;
    private String sort;
    /**
     * Device time plus the saved "service_time" offset, refreshed before each query.
     */
    long currentTime=0;
    private String activityName;//头部的标题
    private String moreInfo;
    private String shopName;
    private String shopId;

    /**
     * Runs from onDestroy before super. It stops each grid cell's countdown and recycles its lot
     * image while productGrid is still set, then drops the views and swaps in an empty layout.
     */
    private void releaseResources()
    {

        HttpApi.cancelRequests(this);
        for(int i=0;i<productGrid.getChildCount();i++){
            View view=productGrid.getChildAt(i);
            if(null!=view){
                CountTextView countTextView=(CountTextView)view.findViewById(R.id.lyn_time);
                countTextView.stopCountdown();
                View imageView=view.findViewById(R.id.iv_lot_image);
                ViewRecycler.recycle(imageView);
            }
        }
        tabViews.clear();
        lotDetails.clear();
        refreshView.setNull();
        refreshView=null;

        lotList=null;
        shopBanner=null;
        productGrid=null;
        tabFirst=null;
        tabSecond=null;
        tabThird=null;
        headerText=null;
        lotListAdapter=null;

        AuctionShopActivity.this.setContentView(R.layout.activity_empty_layout);
    }

    /**
     * Creates progressDialog before syncServerTime reaches queryLots, which shows it.
     */
    private void initViews() {
        tabViews = new ArrayList<TextView>();

        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.lpgin_loading));
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        headerText = (TextView) findViewById(R.id.tv_center);

        shopBanner=(LinearLayout)findViewById(R.id.ll_shop_banner);
        
        shopBanner.setVisibility(View.GONE);

        tabFirst = (TextView) findViewById(R.id.tv_random);
        tabSecond = (TextView) findViewById(R.id.tv_asc);
        tabThird=(TextView)findViewById(R.id.tv_desc);
        tabViews.add(tabFirst);
        tabViews.add(tabSecond);
        tabViews.add(tabThird);

        productGrid = (GridView) findViewById(R.id.gv_lot);

        productGrid.setOnItemClickListener(new AuctionShopItemClickListener(this));
        syncServerTime();

    }

    /**
     * For example, a device time of 1,000,000 ms and a saved offset of 3,000 gives 1,003,000. The
     * offset is 0 if never saved.
     */
    private void syncServerTime(){
                currentTime=  Calendar.getInstance().getTimeInMillis()+serviceTimePrefs.getLong("service_time",0L);
                queryLots();
    }

    /**
     * category is sent only when it is not -1, the default when the intent has no "category"
     * extra. shopId is parsed with Integer.valueOf, so it must be numeric or NumberFormatException
     * is thrown. lotList is replaced before the request.
     */
    private void queryLots() {
        LotBean lotBean = new LotBean();
        lotBean.setFlag(flag);
        if(isBlank(sort))
            lotBean.setSort(sort);
        if(category!=-1)
            lotBean.setCategory(category);
        lotBean.setPage(page);
        if(!isBlank(shopId))
            lotBean.setShopid(Integer.valueOf(shopId));
        lotList = new LotList();
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBean,"product", new AuctionShopListCallback(this,AuctionShopActivity.this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        headerRefresh=false;
        // Until lotListAdapter exists, a pull-up requests page 1 again.
        if(lotListAdapter==null)
            page=1;
        else page++;
        syncServerTime();

    }
    /**
     * True whenever page is reset to 1, false for pull-up loads.
     */
    boolean headerRefresh=true;
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        headerRefresh=true;
        page=1;
        syncServerTime();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_auction_from_sort);

        activityName=getIntent().getStringExtra("activityName");
        moreInfo=getIntent().getStringExtra("more");
        // -1 when the extra is missing, which queryLots treats as no category.
        category=getIntent().getIntExtra("category",-1);
        shopId=getIntent().getStringExtra("id");
        shopName=getIntent().getStringExtra("name");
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

    /**
     * Highlights the tapped tab with btn_normal text and resets the others to tab_normal. It maps
     * index 0, 1 or 2 to flag "24", "22" or "23", then reloads from page 1.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void tvChoice(View textview) {
        for(int i=0;i<tabViews.size();i++){
            if(tabViews.get(i).getId()==textview.getId()){
                tabViews.get(i).setBackground(this.getResources().getDrawable(R.drawable.tv_bg_choice));
                tabViews.get(i).setTextColor(this.getResources().getColor(R.color.btn_normal));
                if(i==0)
                    flag= "24";
                else if(i==1)
                    flag= "22";
                else
                    flag= "23";
            }else
            {
                tabViews.get(i).setBackground(null);
                tabViews.get(i).setTextColor(this.getResources().getColor(R.color.tab_normal));
            }
        }
        page=1;
        headerRefresh=true;
        syncServerTime();

    }
}
