/*
 * Lets the user look up orders by order number and page through the results with pull-to-refresh.
 * searchGoodes copies the input into orderNo, resets paging and sets loaded. loadOrders then posts
 * the token, the page, a fixed page size of 10 and the order number to the order query service,
 * and SearchOrderCallback gets the reply. Header pulls go back to page 1 and footer pulls move to
 * the next page, but neither does anything until a search has set loaded.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.OrderBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends CommonActivity
        implements OnHeaderRefreshListener, OnFooterRefreshListener {
    private String orderNo;
    LinearLayout rootLayout;
    TextView titleView;
    private EditText searchInput;
    PullToRefreshView refreshView;
    ListView orderListView;
    OrderDetailBean orderDetail;
    OrderListAdapter orderAdapter;
    private OrderBean orderRequest;
    /**
     * 1-based page number sent with each request; a search or a header pull resets it to 1.
     */
    private int pageIndex = 1;
    private boolean loaded = false;
    /**
     * True when the latest load came from a search or a header pull, false when it came from a
     * footer pull.
     */
    boolean headerRefresh = true;
    List<OrderDetailBean.ListEntity> orderItems = new ArrayList<>();

    /**
     * Finds the views, builds the loading dialog that loadOrders shows, and opens the user_info
     * preferences that hold the token. It also registers this activity for both pull directions
     * and sets the item click listener.
     */
    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        this.rootLayout = ((LinearLayout) findViewById(R.id.root_layout));
        this.progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));
        this.prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        this.refreshView = ((PullToRefreshView) findViewById(R.id.refresh_container));
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.orderListView = ((ListView) findViewById(R.id.order_list));
        this.searchInput = ((EditText) findViewById(R.id.et_search));
        this.titleView = ((TextView) findViewById(R.id.title_text));
        this.searchInput.setHint("请输入订单编号");
        this.orderListView.setOnItemClickListener(new SearchOrderItemClickListener(this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.headerRefresh = false;
        // Paging only runs once loaded is true; a search sets it, so it gates both pull
        // directions.
        if (this.loaded) {
            // With no adapter yet, no page has been shown, so the first footer pull asks for page
            // 1; otherwise it asks for the next one, e.g. 2 after page 1.
            if (this.orderAdapter == null)
                this.pageIndex = 1;
            else
                this.pageIndex += 1;
            loadOrders(0);
        }
    }

    public void loadOrders(int type) {
        this.progressDialog.show();
        // Every call builds fresh request and detail beans, so nothing from an earlier page is
        // carried into the new request.
        this.orderDetail = new OrderDetailBean();
        this.orderRequest = new OrderBean();
        // The token comes from the user_info preferences; if it is absent, an empty string is
        // sent.
        this.orderRequest.setToken(this.prefs.getString("token", ""));
        this.orderRequest.setPage(String.valueOf(this.pageIndex));
        this.orderRequest.setPagesize("10");
        this.orderRequest.setOrderno(this.orderNo);
        HttpApi.postJsonWithService("/interface/order/query.shtml", this.orderRequest, "order",
                new SearchOrderCallback(this, this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.headerRefresh = true;
        // A header pull always goes back to page 1, but it only sends a request once a search has
        // been made.
        this.pageIndex = 1;
        if (this.loaded)
            loadOrders(0);
    }

    public void editDelete(View view) {
        this.searchInput.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        onStatusChanged(R.color.colorWhite);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Pending requests for this activity are cancelled before the fields below are set to
        // null.
        HttpApi.cancelRequests(this);
        this.orderItems.clear();
        this.refreshView.setNull();
        this.titleView = null;
        this.orderDetail = null;
        this.orderAdapter = null;
        this.orderListView = null;
        this.refreshView = null;
        this.rootLayout = null;
        super.onDestroy();
    }

    public void searchGoodes(View view) {
        // The text is sent as typed; an empty field still sends a query, with an empty order
        // number.
        this.orderNo = this.searchInput.getText().toString();
        this.pageIndex = 1;
        this.headerRefresh = true;
        // Setting loaded here is what turns on both pull handlers.
        this.loaded = true;
        // Rows from the previous search are dropped before the first page of the new search is
        // requested.
        this.orderItems.clear();
        loadOrders(0);
    }
}
