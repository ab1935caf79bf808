/*
 * Shows search results for one category chosen by the launching intent: auctions (type 0),
 * products (type 1) or shops (type 2), for the keyword passed in the word extra. onCreate reads
 * both extras, then initViews shows the keyword and calls searchByType. searchByType rejects a
 * blank keyword, clears all three result lists and posts the query for that category, each
 * category with its own callback. Header pulls go back to page 1 and footer pulls move to the next
 * page. A new search from the input box stays in the same category. Auction queries first compute
 * serviceTimeOffset from the local clock and a stored service time value.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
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
import com.LANBEVIA.bdbconsumer.base.entity.ShopQueryBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.ShopQueryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchResultActivity extends CommonActivity
        implements OnHeaderRefreshListener, OnFooterRefreshListener {
    /**
     * Local time in milliseconds plus the stored service_time value, recomputed before every
     * auction query.
     */
    long serviceTimeOffset;
    TextView titleView;
    ShopQueryBean shopQuery;
    private TextView searchInput;
    LinearLayout rootLayout;
    PullToRefreshView refreshView;
    LotDetailAdapter productAdapter;
    AuctionListAdapter auctionAdapter;
    ShopQueryAdapter shopAdapter;
    GridView lotGrid;
    LotList lotList;
    /**
     * 1-based page number shared by all three categories.
     */
    private int pageIndex = 1;
    boolean headerRefresh = true;
    /**
     * 0 for auctions, 1 for products, 2 for shops; any other value makes every dispatch switch do
     * nothing.
     */
    int searchType = 0;
    private String keyword;
    /**
     * One result list per category; each new search clears all three.
     */
    List<LotDetailBean> auctionItems = new ArrayList<>();
    List<LotDetailBean> productItems = new ArrayList<>();
    List<ShopQueryBean> shopItems = new ArrayList<>();

    /**
     * Runs the first search for the given category at the current page, which is 1 when the screen
     * opens.
     */
    @SuppressWarnings("ConstantConditions")
    private void searchByType(int type) {
        // A blank keyword only shows a message bar; no request is sent and the lists are left as
        // they are.
        if (isBlank(this.keyword)) {
            showMessageBar(this.rootLayout, "请输入搜索内容");
        } else {
            // All three lists are cleared and every adapter that already exists is notified, so
            // old rows from any category disappear before the new request goes out.
            this.shopItems.clear();
            this.auctionItems.clear();
            this.productItems.clear();
            if (!(this.shopAdapter == null))
                this.shopAdapter.notifyDataSetChanged();
            if (!(this.productAdapter == null))
                this.productAdapter.notifyDataSetChanged();
            if (!(this.auctionAdapter == null))
                this.auctionAdapter.notifyDataSetChanged();
            switch (type) {
                case 0:
                    queryAuctionsWithTime();
                    break;
                case 1:
                    queryProducts();
                    break;
                case 2:
                    queryShops();
                    break;
            }
        }
    }

    /**
     * Wires up the views and listeners, then starts the first search, so it has to run after
     * onCreate has read the type and word extras.
     */
    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        this.rootLayout = ((LinearLayout) findViewById(R.id.root_layout));
        this.progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        this.prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        this.refreshView = ((PullToRefreshView) findViewById(R.id.refresh_container));
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.searchInput = ((TextView) findViewById(R.id.et_search));
        // String concatenation shows a missing word extra as the text null instead of throwing.
        this.searchInput.setText("" + this.keyword);
        this.lotGrid = ((GridView) findViewById(R.id.lot_grid));
        this.titleView = ((TextView) findViewById(R.id.title_text));
        this.lotGrid.setOnItemClickListener(new SearchResultItemClickListener(this));
        searchByType(this.searchType);
    }

    /**
     * The product search sends the keyword as proname, replaces lotList with a new LotList and
     * uses the list callback.
     */
    private void queryProducts() {
        LotBean request = new LotBean();
        request.setProname(this.keyword);
        request.setPage(this.pageIndex);
        request.setToken(this.prefs.getString("token", ""));
        this.lotList = new LotList();
        this.progressDialog.show();
        HttpApi.postJsonWithService("/interface/product/appquery", request, "product",
                new SearchResultListCallback(this, this));
    }

    private void queryAuctionsWithTime() {
        // local time shifted by the stored server time offset
        Calendar cal = Calendar.getInstance();
        // This runs before every auction page, so each page uses a fresh time; e.g. a local time
        // of 1,000,000 ms and a stored service_time of 5,000 give 1,005,000, and a missing value
        // leaves the plain local time.
        this.serviceTimeOffset = (cal.getTimeInMillis() + this.serviceTimePrefs.getLong("service_time", 0L));
        queryAuctions();
    }

    /**
     * The auction search sends the keyword as word rather than proname, and posts to the auction
     * endpoint on the product service with the grid callback.
     */
    private void queryAuctions() {
        LotBean request = new LotBean();
        request.setPage(this.pageIndex);
        request.setWord(this.keyword);
        request.setToken(this.prefs.getString("token", ""));
        this.lotList = new LotList();
        this.progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", request, "product",
                new SearchResultGridCallback(this, this));
    }

    /**
     * The shop search keeps its request bean in shopQuery and sends the keyword as shopname to the
     * shop service.
     */
    private void queryShops() {
        this.shopQuery = new ShopQueryBean();
        this.shopQuery.setPage(this.pageIndex);
        this.shopQuery.setShopname(this.keyword);
        this.shopQuery.setToken(this.prefs.getString("token", ""));
        this.progressDialog.show();
        HttpApi.postJsonWithService("/interface/shop/queryshoplist", this.shopQuery, "shop",
                new SearchResultShopCallback(this, this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.headerRefresh = false;
        // Each case checks only its own category's adapter: if that adapter is missing, the pull
        // asks for page 1, otherwise for the next page, e.g. 3 after 2.
        switch (this.searchType) {
            case 0:
                if (this.auctionAdapter == null)
                    this.pageIndex = 1;
                else
                    this.pageIndex += 1;
                queryAuctionsWithTime();
                break;
            case 1:
                if (this.productAdapter == null)
                    this.pageIndex = 1;
                else
                    this.pageIndex += 1;
                queryProducts();
                break;
            case 2:
                if (this.shopAdapter == null)
                    this.pageIndex = 1;
                else
                    this.pageIndex += 1;
                queryShops();
                break;
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.headerRefresh = true;
        // A header pull reloads page 1 of the current category; unlike searchByType, it does not
        // clear the lists first.
        this.pageIndex = 1;
        switch (this.searchType) {
            case 0:
                queryAuctionsWithTime();
                break;
            case 1:
                queryProducts();
                break;
            case 2:
                queryShops();
                break;
        }
    }

    public void editDelete(View view) {
        this.searchInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        onStatusChanged(R.color.colorWhite);
        // type defaults to 0 (auctions); if word is absent, keyword stays null.
        this.searchType = getIntent().getIntExtra("type", 0);
        this.keyword = getIntent().getStringExtra("word");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the lists and adapters are released.
        HttpApi.cancelRequests(this);
        this.auctionItems.clear();
        this.productItems.clear();
        this.refreshView.setNull();
        this.titleView = null;
        this.productItems = null;
        this.lotList = null;
        this.shopItems = null;
        this.productAdapter = null;
        this.auctionAdapter = null;
        this.shopAdapter = null;
        this.lotGrid = null;
        this.refreshView = null;
        this.rootLayout = null;
        super.onDestroy();
    }

    public void searchGoodes(View view) {
        // The keyword is replaced by the input text before it is checked, so a blank entry also
        // overwrites the previous keyword.
        this.keyword = this.searchInput.getText().toString();
        if (isBlank(this.keyword)) {
            showMessageBar(this.rootLayout, "请输入搜索内容");
        } else {
            this.shopItems.clear();
            this.auctionItems.clear();
            this.productItems.clear();
            if (!(this.shopAdapter == null))
                this.shopAdapter.notifyDataSetChanged();
            if (!(this.productAdapter == null))
                this.productAdapter.notifyDataSetChanged();
            if (!(this.auctionAdapter == null))
                this.auctionAdapter.notifyDataSetChanged();
            // Unlike searchByType, a search from the box also resets to page 1 and marks the load
            // as a header-style load.
            this.pageIndex = 1;
            this.headerRefresh = true;
            // The category stays the one the intent chose.
            switch (this.searchType) {
                case 0:
                    queryAuctionsWithTime();
                    break;
                case 1:
                    queryProducts();
                    break;
                case 2:
                    queryShops();
                    break;
            }
        }
    }
}
