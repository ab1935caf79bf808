/*
 * Shows the signed-in user's own auction lots as a paged grid with three status tabs and
 * pull-to-refresh. onCreate reshapes the title bar and binds the views. Because the load is in
 * onStart, the list reloads at page 1 each time the activity becomes visible again. Each request
 * carries the status flag, the stored token, mine = "1" and the page. The request goes to the
 * auction query endpoint with MyAuctionRequestCallback.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class MyAuctionActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    /**
     * Defaults to "24", the first tab's flag. It is kept across onStart reloads, so a returning
     * user sees the last selected status.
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
    TextView tvAccountCount;
    private TextView tvTitle;
    private LinearLayout rightLayout;
    private RelativeLayout categoryTitleLayout;
    private ImageView rightIcon;
    long currentTime;
    List<LotDetailBean> lots = new ArrayList<>();
    private int page = 1;
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction_sub_detail_activity);
        onStatusChanged(R.color.colored_stones_auction);
        this.categoryTitleLayout = (RelativeLayout) findViewById(R.id.rlListCategory);
        this.rightIcon = (ImageView) findViewById(R.id.llRight_iv);
        this.rightLayout = (LinearLayout) findViewById(R.id.llRight);
        this.tvTitle = (TextView) findViewById(R.id.backable_layout_title);
        // 17 is Gravity.CENTER.
        this.tvTitle.setGravity(17);
        this.tvTitle.setText("我的竞买列表");
        // 8 is View.GONE: the right icon is removed.
        this.rightIcon.setVisibility(8);
        // The category title area is made neither enabled nor clickable, so it ignores taps.
        this.categoryTitleLayout.setEnabled(false);
        this.categoryTitleLayout.setClickable(false);
        // 4 is View.INVISIBLE: the right layout is hidden but still takes up its space.
        this.rightLayout.setVisibility(4);
        initViews();
    }

    public void commitOption(View v) {
    }

    /**
     * TargetApi(16) covers View.setBackground. The clicked tab is highlighted, its index sets flag
     * (index 1 gives "22"), and the load restarts at page 1.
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
     * Binds views and listeners only; the first load happens in onStart.
     */
    private void initViews() {
        this.tabViews = new ArrayList<>();
        this.prefs = getSharedPreferences("user_info", 0);
        this.progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.consumer_load_title));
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
        this.gridView.setOnItemClickListener(new MyAuctionItemClickListener(this));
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
     * Shows the dialog created in initViews; requestLotList shows it again just before posting.
     */
    private void reloadLots() {
        this.progressDialog.show();
        loadLots();
    }

    private void beginRequest() {
        // local time shifted by the stored server time offset
        this.currentTime = Calendar.getInstance().getTimeInMillis() + this.serviceTimePrefs.getLong("service_time", 0L);
        requestLotList();
    }

    private void loadLots() {
        beginRequest();
    }

    /**
     * mine is "1" on every request here. The token defaults to "" if none is stored.
     */
    private void requestLotList() {
        LotBean lotBody = new LotBean();
        lotBody.setFlag(this.flag);
        lotBody.setToken(this.prefs.getString("token", ""));
        lotBody.setMine("1");
        lotBody.setPage(this.page);
        this.lotList = new LotList();
        this.progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBody, "product", new MyAuctionRequestCallback(this, this));
    }

    /**
     * The page advances only once an adapter exists. Before that, a footer pull asks for page 1
     * again with isRefresh false.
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
     * Always restarts at page 1 as a refresh.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.isRefresh = true;
        this.page = 1;
        loadLots();
    }

    /**
     * Cancels requests, then stops the countdown and recycles the image of each attached grid
     * child, before dropping references. lots is cleared but the list itself stays assigned.
     */
    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        for (int i = 0; i < this.gridView.getChildCount(); i++) {
            View item = this.gridView.getChildAt(i);
            if (item != null) {
                ((CountTextView) item.findViewById(R.id.count_tv)).stop();
                ViewRecycler.recycle(item.findViewById(R.id.auction_iv));
            }
        }
        this.refreshView = null;
        this.lotList = null;
        this.lots.clear();
        this.gridView = null;
        this.adapter = null;
        this.progressDialog = null;
        this.tabViews.clear();
        this.tabViews = null;
        super.onDestroy();
    }

    public void llRight(View v) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.page = 1;
        this.isRefresh = true;
        reloadLots();
    }
}
