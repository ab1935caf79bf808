/*
 * Order detail screen. onCreate takes the order number from the "orderno" extra, which must be an
 * OrderDetailBean.ListEntity. Every onResume posts a detail query, and OrderDetailCallback
 * replaces orderDetail with the parsed reply and calls showOrder. showOrder fills the order
 * number, address, shop name and total, and builds the item list adapter from the order's status
 * and revoke status.
 */
package com.LANBEVIA.bdbconsumer.main.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.OrderDetailBean1;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.adapter.OrderDetailAdapter2;

/**
 * 订单详情：extra "orderno" 为订单列表的一项，按其订单号查询详情
 */
public class OrderDetailActivity extends CommonActivity {

    /**
     * This starting instance is a placeholder. OrderDetailCallback replaces the field and uses its
     * runtime class as the Gson target type.
     */
    OrderDetailBean1 orderDetail = new OrderDetailBean1();
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setTitleText("订单详情");
        prefs = getSharedPreferences(userInfoPrefsName, Context.MODE_PRIVATE);
        // A missing extra casts to null and getOrderno then throws, so this screen must always be
        // started with the list entry.
        orderNo = ((OrderDetailBean.ListEntity) getIntent().getSerializableExtra("orderno")).getOrderno();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrderDetailBean request = new OrderDetailBean();
        request.setOrderno(orderNo);
        // Without a stored token the request carries an empty string. The server decides what that
        // means.
        request.setToken(prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/order/detail/query.shtml", request, "order",
                new OrderDetailCallback(this, this));
    }

    /**
     * Requires orderDetail.getOrder() to be non-null. Address and shop are optional, and their
     * views simply keep their layout text when these are null.
     */
    void showOrder() {
        OrderDetailBean1.OrderEntity order = orderDetail.getOrder();
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + order.getOrderno());
        OrderDetailBean1.AddressEntity address = orderDetail.getAddress();
        if (address != null) {
            ((TextView) findViewById(R.id.tv_address)).setText(address.getUsername() + "  "
                    + address.getTelphone() + "\n" + address.getAddress());
        }
        if (orderDetail.getShop() != null) {
            ((TextView) findViewById(R.id.tv_shop_name)).setText(orderDetail.getShop().getShopname());
        }
        ((TextView) findViewById(R.id.tv_order_money)).setText("合计：¥" + order.getOrdermoney());
        // The shop is passed even when null. The adapter receives orderstatus in its constructor
        // and revokestatus through setRefundState, and a new adapter is built on each reply.
        OrderDetailAdapter2 adapter = new OrderDetailAdapter2(this, orderDetail, orderDetail.getShop(),
                order.getOrderstatus());
        adapter.setRefundState(order.getRevokestatus());
        ((ListView) findViewById(R.id.lv_items)).setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels this screen's outstanding requests before teardown, because their callbacks hold
        // the activity and would otherwise touch its views afterwards.
        HttpApi.cancelRequests(this);
        super.onDestroy();
    }
}
