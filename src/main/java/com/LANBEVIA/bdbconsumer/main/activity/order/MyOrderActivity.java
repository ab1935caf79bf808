/*
 * Shows the user's orders under six status tabs with count badges, a pull-to-refresh list, a popup
 * category filter and a way to change an order's delivery address. onCreate builds the views
 * through initViews, and onStart, which runs each time the screen becomes visible, resets to page
 * 1 and calls loadOrders for the current tab. loadOrders posts a query built from the token in
 * prefs, the page and the status, and posts a count request through loadOrderCounts when
 * refreshing is true. Tab taps and pull gestures set the shared page, refreshing and currentStatus
 * fields before calling loadOrders, and the address page's result leads to updateAddress.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AddressBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderCountBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.OrderResultListener;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.StringArrayAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.publicAct.OrderPayResultActivity;
import com.LANBEVIA.bdbconsumer.main.activity.userInfo.AddressActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderActivity extends CommonActivity implements
        OrderResultListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    // 请求参数
    private OrderBean orderRequest;
    /**
     * Replaced by a new empty bean on every loadOrders call.
     */
    OrderDetailBean orderDetail;
    /**
     * Replaced by a new empty bean in loadOrderCounts; showOrderCounts reads its data list.
     */
    OrderCountBean orderCount;
    // 弹出窗口中的分类
    String[] categories;
    /**
     * Sent as the classfavorable filter on every order query; it stays null unless assigned
     * elsewhere.
     */
    String classFavorable;
    // 下拉刷新View
    PullToRefreshView refreshView;
    // 订单列表
    ListView orderListView;
    // 订单列表Adapter
    OrderListAdapter orderAdapter;
    // 弹出窗口中的View
    private View popupView;
    // 弹出窗口
    PopupWindow popupWindow;
    // 弹出窗口中的ListView
    private ListView popupListView;

    // 订单类型Adapter
    private StringArrayAdapter categoryAdapter;
    /**
     * 回调
     */
    OrderResultListener callback;
    /**
     * 标题
     */
    TextView titleView;
    /**
     * 所有Tab的ViewGroup开始===================================
     */
    private HorizontalScrollView categoryScrollView;
    private TextView tabAll;
    private TextView tabPending;
    private TextView tabPaid;
    private TextView tabShipped;
    private TextView tabCompleted;
    private TextView tabRefund;
    /**
     * tab上面的小红点
     */
    private TextView badgeAll;
    private TextView badgePending;
    private TextView badgePaid;
    private TextView badgeShipped;
    private TextView badgeCompleted;
    private TextView badgeRefund;

    /**
     * 所有Tab的ViewGroup结束===================================
     */
    private List<TextView> tabViews;
    /**
     * 当前页码
     */
    int page = 1;
    /**
     * 加载订单时是否同时加载订单各个数量
     */
    boolean refreshing = true;
    /**
     * 当前订单状态
     */
    int currentStatus = 0;
    /**
     * 选择地址时的订单参数
     */
    Map<String, String> orderInfo;
    /**
     * 订单数据
     */
    List<OrderDetailBean.ListEntity> orders = new ArrayList<OrderDetailBean.ListEntity>();

    /**
     * 选择Tab
     *
     * @param position:第几个Tab
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void selectTab(int position) {
        // Any exception here is swallowed, so a failed drawable or colour lookup leaves the tabs
        // partly restyled without an error.
        try {
            for (int i = 0; i < tabViews.size(); i++) {
                if (position == i) {
                    // Position is an index into tabViews, whose add order in initViews (all,
                    // pending, paid, shipped, completed, refund) must match the indices OrderState
                    // passes.
                    tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.second_menu_bg));
                    tabViews.get(i).setTextColor(
                            getResources().getColor(R.color.white));
                } else {
                    // Every tab other than the selected one falls back to the plain background and
                    // text colour, so only one tab looks selected at a time.
                    tabViews.get(i)
                            .setBackgroundColor(
                                    getResources().getColor(R.color.product_backgroand));
                    tabViews.get(i)
                            .setTextColor(
                                    getResources().getColor(R.color.text));
                }
            }
        } catch (Exception ex) {

        }
    }


    private void initViews() {
        /**
         * 拍品还是商品的弹出窗口开始====================================
         */
        categories = new String[]{"全部", "拍品", "商品"};
        //默认第一个
        showErrorMessage(categories[0]);
        // The same categories array backs the popup list, so item positions in the popup match
        // indices into categories.
        categoryAdapter = new StringArrayAdapter(categories);
        /**
         * 拍品还是商品的弹出窗口结束====================================
         */

        popupView = getLayoutInflater().inflate(R.layout.base_spinnerlayout, null);
        // The popup is a fifth of the screen wide, so on a 1080 px screen (int)(1080 * 0.2) gives
        // 216 px.
        int width = ScreenUtil.getScreenWidth(this);
        int j = (int) (width * 0.2);
        popupWindow = new PopupWindow(popupView, j, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupListView = (ListView) popupView.findViewById(R.id.spinnerview);
        popupListView.setAdapter(categoryAdapter);
        // 选择弹出窗口中的分类
        popupListView.setOnItemClickListener(new MyOrderItemClickListener(this));

        // Stored so the activity can be handed around as an OrderResultListener; onDestroy clears
        // it.
        callback = this;
        int width1 = ScreenUtil.getScreenWidth(this);
        // Each tab is a fifth of the screen wide, so five of the six tabs fit at once and the
        // strip must scroll; 1080 px gives 216 px per tab.
        int width2 = width1 / 5;
        // 初始化一个TabVIew的LayoutParams
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width2, RelativeLayout.LayoutParams.MATCH_PARENT);
        // 进度对话框
        progressDialog = DialogFactory.createLoadingDialog(MyOrderActivity.this, getResources().getString(R.string.loading_data));
        // prefs and progressDialog are set here, before any request, because loadOrders,
        // updateAddress and onStart all use them.
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // 下拉列表
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        // Both pull directions call back into this activity: onHeaderRefresh moves to the next
        // page and onFooterRefresh reloads page 1.
        refreshView.setOnHeaderRefreshListener(MyOrderActivity.this);
        refreshView.setOnFooterRefreshListener(MyOrderActivity.this);
        // 标题
        titleView = (TextView) findViewById(R.id.headerTile);
        badgeAll = (TextView) findViewById(R.id.badegeAll);
        badgePending = (TextView) findViewById(R.id.badgePending);
        badgePaid = (TextView) findViewById(R.id.badegePaid);
        badgeShipped = (TextView) findViewById(R.id.badegeShipped);
        badgeCompleted = (TextView) findViewById(R.id.badegeComplete);
        badgeRefund = (TextView) findViewById(R.id.badegeRefund);

        // 初始化一个装TabView的数组
        tabViews = new ArrayList<TextView>();
        // tab的滚动区域
        categoryScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        // 列表
        orderListView = (ListView) findViewById(R.id.listview);
        tabAll = (TextView) findViewById(R.id.all_tab);
        tabPending = (TextView) findViewById(R.id.ready_payment);
        tabPaid = (TextView) findViewById(R.id.ready_shipped);
        tabShipped = (TextView) findViewById(R.id.ready_toretiwn);
        tabCompleted = (TextView) findViewById(R.id.ready_complete);
        tabRefund = (TextView) findViewById(R.id.ready_refunding);

        // The same LayoutParams object is shared by all six tabs, so they all get the same width
        // and full height.
        tabAll.setLayoutParams(params);
        tabPending.setLayoutParams(params);
        tabPaid.setLayoutParams(params);
        tabShipped.setLayoutParams(params);
        tabCompleted.setLayoutParams(params);
        tabRefund.setLayoutParams(params);

        // 添加到tabViews里面去（之所以要添加进去，是因为这六个都要分别显示焦点状态）
        tabViews.add(tabAll);
        tabViews.add(tabPending);
        tabViews.add(tabPaid);
        tabViews.add(tabShipped);
        tabViews.add(tabCompleted);
        tabViews.add(tabRefund);

        // 点击订单事件
        orderListView.setOnItemClickListener(new MyOrderDetailClickListener(this));

        // 初始加载Tab页
        selectTab(0);
    }



    /**
     * 更新地址
     *
     * @param addrId
     */
    private void updateAddress(String addrId) {
        // orderInfo must already hold "orderno", which startAddressSelect stores before opening
        // the address page.
        progressDialog.show();
        Map<String, String> obj = new HashMap<String, String>();
        // A missing token is sent as an empty string rather than left out.
        obj.put("token", prefs.getString("token", ""));
        obj.put("orderno", orderInfo.get("orderno"));
        obj.put("addressid", addrId);
        HttpApi.postJsonWithService("/interface/order/updateaddress.shtml", obj, "order", new AddAddressCallback(this, MyOrderActivity.this));
    }

    /**
     * 加载订单各个数量
     */
    private void loadOrderCounts() {
        // A fresh bean replaces the old counts before the request, so showOrderCounts must only
        // run after the reply has filled it.
        orderCount = new OrderCountBean();
        Map<String, String> object = new HashMap<String, String>();
        object.put("token", prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/order/getordcount",
                object, "order", new MyOrderInfoCallback(this, MyOrderActivity.this));
    }

    /**
     * 显示订单各个数量
     */
    final void showOrderCounts() {
        // 设置每个订单状态的值
        for (int i = 0; i < orderCount.getData().size(); i++) {
            // Each entry pairs a status type with its count; a count over 99 is shown as "99+", so
            // 150 becomes "99+" and 7 stays "7".
            int orgOrderCount = orderCount.getData().get(i).getOrdcount();
            String countText = orgOrderCount + "";
            if (orgOrderCount > 99) {
                countText = "99+";
            }
            // Types 0 to 4 map to the all, pending, paid, shipped and completed badges; any other
            // type leaves every badge as it was.
            switch (orderCount.getData().get(i).getOrdtype()) {
                case 0:
                    // A zero count hides the badge with GONE instead of showing "0".
                    if (orgOrderCount > 0) {
                        badgeAll.setVisibility(View.VISIBLE);
                        badgeAll.setText(countText + "");
                    } else {
                        badgeAll.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    if (orgOrderCount > 0) {
                        badgePending.setVisibility(View.VISIBLE);
                        badgePending.setText(countText + "");
                    } else {
                        badgePending.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (orgOrderCount > 0) {
                        badgePaid.setVisibility(View.VISIBLE);
                        badgePaid.setText(countText + "");
                    } else {
                        badgePaid.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    if (orgOrderCount > 0) {
                        badgeShipped.setVisibility(View.VISIBLE);
                        badgeShipped.setText(countText + "");
                    } else {
                        badgeShipped.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    if (orgOrderCount > 0) {
                        badgeCompleted.setVisibility(View.VISIBLE);
                        badgeCompleted.setText(countText + "");
                    } else {
                        badgeCompleted.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    /**
     * 订单状态改变
     *
     * @param v
     */
    public void OrderState(View v) {
        // Any exception in this tap handler is swallowed, so a failure leaves the tab and list as
        // they were.
        try {
            Rect bounds = new Rect();
            // The tapped tab's on-screen bounds decide whether the strip scrolls: a tab touching
            // the left edge scrolls it back by one tab width, one touching the right edge scrolls
            // it forward.
            v.getGlobalVisibleRect(bounds);
            int right = ScreenUtil.getScreenWidth(this);
            // Matches the tab width set in initViews, so one scroll step moves the strip by
            // exactly one tab.
            int per = right / 5;
            if (bounds.left == 0) {
                categoryScrollView.smoothScrollBy(-per, 0);
            } else if (bounds.right == right) {
                categoryScrollView.smoothScrollBy(per, 0);
            }
            // The old tab's rows are cleared and the adapter notified before the new query, so the
            // list never shows the previous tab's orders during loading.
            orders.clear();
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            // A tab switch always starts again at page 1 and reloads the badge counts too.
            page = 1;
            refreshing = true;
            // The tab index passed to selectTab and the status value sent to the server are the
            // same number, from 0 for all to 5 for refund.
            switch (v.getId()) {
                case R.id.all_tab:
                    selectTab(0);
                    currentStatus = 0;
                    loadOrders(currentStatus);
                    break;
                case R.id.ready_payment:
                    selectTab(1);
                    currentStatus = 1;
                    loadOrders(currentStatus);
                    break;
                case R.id.ready_shipped:
                    selectTab(2);
                    currentStatus = 2;
                    loadOrders(currentStatus);
                    break;
                case R.id.ready_toretiwn:
                    selectTab(3);
                    currentStatus = 3;
                    loadOrders(currentStatus);
                    break;
                case R.id.ready_complete:
                    selectTab(4);
                    currentStatus = 4;
                    loadOrders(currentStatus);
                    break;
                case R.id.ready_refunding:
                    selectTab(5);
                    currentStatus = 5;
                    loadOrders(currentStatus);
                    break;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 加载下一页
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Paging does not reload the badge counts; without an adapter yet there is nothing to page
        // from, so it loads page 1 instead.
        refreshing = false;
        if (orderAdapter == null) {
            page = 1;
        } else {
            page++;
        }
        loadOrders(currentStatus);
    }

    @Override
    public void onOrderResult(String result, String pageName, String pageValue) {
        // The loading dialog is dismissed for every result; only the result "0" opens the payment
        // result page.
        progressDialog.dismiss();
        if (result.equals("0")) {
            // 结果为0时前往支付结果页面
            Intent intent = new Intent(MyOrderActivity.this, OrderPayResultActivity.class);
            // The "from" extra of "0" tells the payment result page where it was opened from.
            intent.putExtra("from", "0");
            startActivity(intent);
        }
    }

    @Override
    public void gotoMsg(View v) {

    }

    /**
     * 跳转去地址页面
     */
    public void startAddressSelect(Map<String, String> orderInfo) {
        // Kept in a field so updateAddress can read "orderno" when the address page returns.
        this.orderInfo = orderInfo;
        Intent intent = new Intent(MyOrderActivity.this, AddressActivity.class);
        intent.putExtra("from", "1");
        // Request code 1001 is the one onActivityResult checks before updating the address.
        startActivityForResult(intent, 1001);
    }

    /**
     * 加载订单数据
     *
     * @param status
     */
    public void loadOrders(int status) {
        // 需要时同时加载订单各个数量
        if (refreshing) {
            // Counts are posted before the order query, so the two requests run side by side.
            loadOrderCounts();
        }
        progressDialog.show();
        // Both beans are rebuilt on every call, so no filter or page value carries over from an
        // earlier request.
        orderDetail = new OrderDetailBean();
        orderRequest = new OrderBean();

        // 分类筛选
        orderRequest.setClassfavorable(classFavorable);

        // Page and status go as strings, with a fixed page size of 10; page 3 asks for the orders
        // that follow the first 20.
        orderRequest.setOrderstatus(String.valueOf(status));
        orderRequest.setToken(prefs.getString("token", ""));
        orderRequest.setPage(String.valueOf(page));
        orderRequest.setPagesize("10");
        // The reply goes to MyOrderListCallback, which is given the status so it knows which tab
        // the request was for.
        HttpApi.postJsonWithService("/interface/order/query.shtml",
                orderRequest,
                "order",
                new MyOrderListCallback(this, MyOrderActivity.this, status));
    }

    /**
     * 重新加载第一页
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Reloading page 1 also reloads the badge counts.
        refreshing = true;
        page = 1;
        loadOrders(currentStatus);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is handled; a cancelled address pick leaves the order
        // untouched.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            // The address page must put a serialized AddressBean under "address"; its id is sent
            // with the stored order number.
            AddressBean newAddress = (AddressBean) data.getSerializableExtra("address");
            updateAddress(newAddress.getAddressid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitleText(getString(R.string.my_order));
        initViews();
    }


    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled first, so late replies do not
        // reach a torn-down screen.
        HttpApi.cancelRequests(this);
        if (tabViews != null) {
            tabViews.clear();
        }
        if (orders != null) {
            orders.clear();
        }
        if (orderInfo != null) {
            orderInfo.clear();
        }
        // Collections are cleared before the references are dropped, and super.onDestroy runs
        // last.
        orderInfo = null;
        orderDetail = null;
        orderRequest = null;
        refreshView = null;
        orderAdapter = null;
        categoryScrollView = null;
        callback = null;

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

    @Override
    protected void onStart() {
        // This runs after onCreate, so prefs is already set by initViews. It also runs
        // every time the screen becomes visible again, for example after returning from the pay
        // result or address pages.
        super.onStart();
        // 清除支付code
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes the empty pay code at once, before the reload below starts.
        editor.putString("paycode", "");
        editor.commit();
        // 重新加载数据
        refreshing = true;
        // The selected tab is kept, but the list always restarts at page 1 with fresh counts.
        page = 1;
        loadOrders(currentStatus);
    }


    @Override
    public void tvRight(View v) {
        // The category popup opens just below the tapped header view, at the width set in
        // initViews.
        popupWindow.showAsDropDown(v);
    }

}
