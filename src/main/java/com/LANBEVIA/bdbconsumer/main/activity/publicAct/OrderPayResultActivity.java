/*
 * Payment success screen with two exits. gotoOrder either returns to the order list that opened it
 * or starts one. gotoMain brings the main screen forward and closes this one.
 */
package com.LANBEVIA.bdbconsumer.main.activity.publicAct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.main.activity.order.MyOrderActivity;
import com.LANBEVIA.bdbconsumer.main.activity.primary.MainFragmentActivity;

/**
 * 支付成功；extra "from" 为 "0" 时由订单列表进入，查看订单即返回列表
 */
public class OrderPayResultActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_result);
        setTitleText("支付结果");
    }

    public void gotoOrder(View v) {
        // When "from" is "0" the order list is already below this screen, so finishing is enough.
        // A missing extra is null, so a new order list is started.
        if (!"0".equals(getIntent().getStringExtra("from"))) {
            startActivity(new Intent(this, MyOrderActivity.class));
        }
        finish();
    }

    public void gotoMain(View v) {
        Intent intent = new Intent(this, MainFragmentActivity.class);
        // CLEAR_TOP reuses an existing main screen in the task and closes the activities above it,
        // so Back does not return to the payment screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
