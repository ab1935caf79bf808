/*
 * Shows the full purchase-record list for one product id in a pull-to-refresh list. It fetches
 * pageSize records per request from the same query the detail screen uses for its three-row
 * preview. page and refreshing are the shared state. Each start and each header pull resets to
 * page 1 with refreshing true. A footer pull sets refreshing false and moves to the next page
 * before requesting.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.YyBuyTrackBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.BuyTrackAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyTrackMoreActivity extends CommonActivity implements OnHeaderRefreshListener,
        OnFooterRefreshListener {

    TextView titleText;
    private LinearLayout container;
    PullToRefreshView refreshView;
    ListView listView;
    BuyTrackAdapter adapter;
    YyBuyTrackBean buyTrack;
    List<YyBuyTrackBean> buyTracks = new ArrayList<>();
    private String proId;

    /**
     * page is 1-based and sent as text; pageSize stays 10 for every request.
     */
    int page = 1, pageSize = 10;
    /**
     * True for a reload from page 1, false for a load-more request from the footer.
     */
    boolean refreshing = true;

    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.common_loading_wait));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_list);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        titleText = (TextView) findViewById(R.id.buy_track_title);
        listView = (ListView) findViewById(R.id.pull_refresh_listview);
        container = (LinearLayout) findViewById(R.id.root_layout);
    }

    private void requestBuyTracks() {
        // A new empty bean is made for each request, and the reply goes to a BuyTrackMoreCallback
        // built with this activity.
        buyTrack = new YyBuyTrackBean();
        Map<String, String> params = new HashMap<>();
        params.put("proid", proId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/yy/product/querylist", params, "yy",
                new BuyTrackMoreCallback(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearState();
        setContentView(R.layout.oned_buy_track_more);
        setTitleText("认购记录");

        proId = getIntent().getStringExtra("id");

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

    @Override
    protected void onStart() {
        super.onStart();

        page = 1;
        refreshing = true;
        requestBuyTracks();
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        refreshing = false;
        // While adapter is null a footer pull requests page 1. Otherwise page advances, for
        // example from 2 to 3, asking for the third block of 10 records.
        if (adapter == null) {
            page = 1;
        } else {
            page++;

        }
        requestBuyTracks();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshing = true;
        page = 1;
        requestBuyTracks();
    }
}
