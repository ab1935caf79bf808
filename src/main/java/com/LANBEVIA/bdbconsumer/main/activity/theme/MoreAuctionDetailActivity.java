/*
 * Shows a paged grid of auction lots for a category, and optionally a shop, taken from the intent,
 * with three status tabs and pull-to-refresh. In "hot" mode the category is forced to -1, the
 * title is fixed, and the category is left out of the request. initViews binds the views and
 * starts the first load. Tab clicks and pulls then change flag and page before calling the same
 * requestLotList. That method posts to the auction query endpoint with MoreAuctionCallback, and
 * currentTime is stamped before each post. The toolbar's right action opens SearchAllActivity.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.content.Intent;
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

public class MoreAuctionDetailActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    /**
     * Starts as "24", the flag of the first tab, so the first load matches the default tab.
     */
    String flag = "24";
    GridView gridView;
    LinearLayout emptyLayout;
    PullToRefreshView refreshView;
    AuctionListAdapter adapter;
    LotList lotList;
    private List<TextView> tabViews;
    private TextView tvSaling;
    private TextView tvBooking;
    private TextView tvPast;
    /**
     * -1 when the "category" extra is absent, and also -1 in hot mode.
     */
    Integer category;
    private LinearLayout rightLayout;
    private LinearLayout categoryLayout;
    LinearLayout backableLayout;
    /**
     * Keeps the category as received, before hot mode overwrites the category field.
     */
    private Integer originalCategory;
    String categoryName;
    TextView tvAccountCount;
    private String shopId;
    long currentTime;
    private int page = 1;
    boolean isRefresh = true;
    /**
     * From the "hot" extra, defaulting to false. When true, no category is sent with the query.
     */
    private boolean isHot = false;
    List<LotDetailBean> lots = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction_sub_detail_activity);
        onStatusChanged(R.color.colored_stones_auction);
        this.category = getIntent().getIntExtra("category", -1);
        this.originalCategory = this.category;
        this.isHot = getIntent().getBooleanExtra("hot", false);
        this.shopId = getIntent().getStringExtra("shopid");
        this.categoryName = getIntent().getStringExtra("clsname");
        if (this.isHot) {
            this.category = -1;
            setTitleText("全部");
        } else {
            setTitleText("" + this.categoryName);
        }
        this.backableLayout = (LinearLayout) findViewById(R.id.backable_layout);
        this.categoryLayout = (LinearLayout) findViewById(R.id.llListCategory);
        this.rightLayout = (LinearLayout) findViewById(R.id.llSearch);
        // 8 is View.GONE and 0 is View.VISIBLE: the back-button header is hidden and the category
        // header is shown.
        this.backableLayout.setVisibility(8);
        this.categoryLayout.setVisibility(0);
        showBackgroundImage(getResources().getDrawable(R.drawable.consumer_background_purchase));
        initViews();
    }

    public void commitOption(View v) {
    }

    /**
     * TargetApi(16) covers View.setBackground. The matching tab is highlighted and its list index
     * sets the flag; for example, the third tab gives "23". The load then restarts at page 1 as a
     * refresh.
     */
    @TargetApi(16)
    public void tvChoice(View v) {
        // tabs map to the flags "24", "22" and "23" in order
        for (int i = 0; i < this.tabViews.size(); i++) {
            if (this.tabViews.get(i).getId() == v.getId()) {
                this.tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.item_select_bg_shape));
                this.tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
                if (i == 0) {
                    this.flag = "24";
                } else if (i == 1) {
                    this.flag = "22";
                } else {
                    this.flag = "23";
                }
            } else {
                this.tabViews.get(i).setBackground(null);
                this.tabViews.get(i).setTextColor(getResources().getColor(R.color.consumer_gray));
            }
        }
        this.page = 1;
        this.isRefresh = true;
        reloadLots();
    }

    /**
     * tabViews must be filled in saling, booking, past order because tvChoice maps indices to
     * flags. The method ends by sending the first request for page 1.
     */
    private void initViews() {
        this.tabViews = new ArrayList<>();
        this.prefs = getSharedPreferences("user_info", 0);
        this.refreshView = (PullToRefreshView) findViewById(R.id.auction_sub_list);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.tvAccountCount = (TextView) findViewById(R.id.account_count);
        this.tvSaling = (TextView) findViewById(R.id.tvSaling);
        this.tvBooking = (TextView) findViewById(R.id.tvBooking);
        this.tvPast = (TextView) findViewById(R.id.tvPast);
        this.emptyLayout = (LinearLayout) findViewById(R.id.category_sub_empty);
        this.tabViews.add(this.tvSaling);
        this.tabViews.add(this.tvBooking);
        this.tabViews.add(this.tvPast);
        this.gridView = (GridView) findViewById(R.id.auction_list_gridview);
        this.gridView.setOnItemClickListener(new MoreAuctionItemClickListener(this));
        this.page = 1;
        this.isRefresh = true;
        reloadLots();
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
     * Creates a new loading dialog on every call, so beginRequest always has a dialog to show.
     * Footer and header pulls skip this and reuse the last one.
     */
    private void reloadLots() {
        this.progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.consumer_load_title));
        this.progressDialog.show();
        loadLots();
    }

    private void beginRequest() {
        // local time shifted by the stored server time offset
        this.currentTime = Calendar.getInstance().getTimeInMillis() + this.serviceTimePrefs.getLong("service_time", 0L);
        this.progressDialog.show();
        requestLotList();
    }

    private void loadLots() {
        beginRequest();
    }

    /**
     * Sends the category only outside hot mode. It sends the shop id only when shopId is not
     * blank, and Integer.valueOf throws NumberFormatException if that text is not a whole number.
     */
    private void requestLotList() {
        LotBean lotBody = new LotBean();
        lotBody.setFlag(this.flag);
        if (!this.isHot) {
            lotBody.setCategory(this.category);
        }
        if (!isBlank(this.shopId)) {
            lotBody.setShopid(Integer.valueOf(this.shopId));
        }
        lotBody.setPage(this.page);
        this.lotList = new LotList();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBody, "product", new MoreAuctionCallback(this, this));
    }

    /**
     * With no adapter yet the request stays on page 1. Otherwise the page advances by one, for
     * example from 2 to 3, and isRefresh is false.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.isRefresh = false;
        if (this.adapter == null) {
            this.page = 1;
        } else {
            this.page++;
        }
        loadLots();
    }

    /**
     * Always restarts from page 1 as a refresh.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.isRefresh = true;
        this.page = 1;
        loadLots();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Cancels pending requests, then stops the countdown and recycles the image of each attached
     * grid child, then clears references. refreshView.setNull runs before refreshView is nulled.
     */
    private void releaseResources() {
        HttpApi.cancelRequests(this);
        for (int i = 0; i < this.gridView.getChildCount(); i++) {
            View item = this.gridView.getChildAt(i);
            if (item != null) {
                ((CountTextView) item.findViewById(R.id.count_tv)).stop();
                ViewRecycler.recycle(item.findViewById(R.id.auction_iv));
            }
        }
        this.refreshView.setNull();
        this.tvSaling = null;
        this.tvBooking = null;
        this.tvPast = null;
        this.emptyLayout = null;
        this.tvAccountCount = null;
        this.backableLayout = null;
        this.categoryLayout = null;
        this.rightLayout = null;
        this.lotList = null;
        this.adapter = null;
        this.refreshView = null;
        // lots is cleared without a null check, so releaseResources relies on lots still being
        // non-null here.
        this.lots.clear();
        this.lots = null;
        this.gridView = null;
        this.tabViews.clear();
        this.tabViews = null;
        // Replaces the grid hierarchy with the loading layout as the activity content.
        setContentView(R.layout.activity_loading);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens SearchAllActivity without passing any extras.
     */
    @Override
    public void tvRight(View v) {
        startActivity(new Intent(this, SearchAllActivity.class));
    }
}
