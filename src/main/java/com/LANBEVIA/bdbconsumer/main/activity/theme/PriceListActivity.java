/*
 * Shows a paged list of price records for the product code passed in the "procode" extra, with
 * pull-to-refresh at both ends. initViews binds the views and sends the first request. Header and
 * footer pulls adjust page and isRefresh, then call the same requestPriceList. requestPriceList
 * posts a reused AuctionPriceBean to the auction record endpoint, and PriceListRequestCallback
 * handles the result.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AuctionPriceBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionPriceAdapter;

import java.util.ArrayList;
import java.util.List;

public class PriceListActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    AuctionPriceAdapter adapter;
    private String proCode;
    ListView listView;
    PullToRefreshView refreshView;
    private int page = 1;
    boolean isRefresh = true;
    /**
     * One request object is reused for every page. requestPriceList overwrites its token, product
     * code, flag and page before each post.
     */
    AuctionPriceBean priceRequest = new AuctionPriceBean();
    List<AuctionPriceBean> prices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.price_list_activity);
        setTitleText(getResources().getString(R.string.auction_price_title));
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

    /**
     * The progress dialog and prefs must be set before requestPriceList runs at the end of this
     * method.
     */
    private void initViews() {
        this.progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.consumer_load_title));
        this.prefs = getSharedPreferences("user_info", 0);
        this.refreshView = (PullToRefreshView) findViewById(R.id.auction_sub_list);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.proCode = getIntent().getStringExtra("procode");
        this.listView = (ListView) findViewById(R.id.price_list);
        requestPriceList();
    }

    /**
     * The flag is always "00" here, and the token defaults to "" when none is stored.
     */
    private void requestPriceList() {
        this.priceRequest.setToken(this.prefs.getString("token", ""));
        this.priceRequest.setProcode(this.proCode);
        this.priceRequest.setFlag("00");
        this.priceRequest.setPage(this.page);
        this.progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/record.shtml", this.priceRequest, "product", new PriceListRequestCallback(this, this));
    }

    /**
     * With no adapter yet the request stays on page 1. Otherwise the page moves up by one, for
     * example from 1 to 2, as a non-refresh load.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.isRefresh = false;
        if (this.adapter == null) {
            this.page = 1;
        } else {
            this.page++;
        }
        requestPriceList();
    }

    /**
     * Always reloads from page 1 as a refresh.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.isRefresh = true;
        this.page = 1;
        requestPriceList();
    }

    /**
     * Cancels requests, then recycles the image of each list row that is currently attached.
     * refreshView.setNull runs before refreshView is nulled.
     */
    @Override
    protected void onDestroy() {
        HttpApi.cancelRequests(this);
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View item = this.listView.getChildAt(i);
            if (item != null) {
                ViewRecycler.recycle(item.findViewById(R.id.auction_price_iv));
            }
        }
        this.refreshView.setNull();
        this.prices.clear();
        this.prices = null;
        this.listView = null;
        this.priceRequest = null;
        this.refreshView = null;
        this.adapter = null;
        this.progressDialog = null;
        super.onDestroy();
    }
}
