/*
 * Shows the balance passed in through the "bdbm" extra, defaulting to "0" when it is blank. Two
 * buttons open the deal detail screen and the screen for getting more.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;

/**
 * 多宝币
 */
public class BdbMoneyActivity extends CommonActivity {
    private LinearLayout rootLayout;
    private TextView balanceView;
    /**
     * 用于接收用户的余额
     */
    private String bdbMoney;

    /**
     * 初始化所有的控件
     */
    private void initViews() {
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading));

        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        balanceView = (TextView) findViewById(R.id.mbmoney);
        // Covers both a missing extra and an empty one, so the view never shows blank.
        if (isBlank(bdbMoney))
            bdbMoney = "0";
        balanceView.setText(bdbMoney);

    }

    /**
     * 进入账单明细界面
     */
    public void bMoneyDeal(View v) {
        startActivity(new Intent(this, DealDetailActivity.class));
    }

    /**
     * 进入获取多宝币界面
     */
    public void getBdbMoney(View v) {
        startActivity(new Intent(this, BdbMoneyGetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_bdb_money);
        setTitleText(getResources().getString(R.string.bdb_money));
        // Read before initViews, which displays it.
        bdbMoney = getIntent().getStringExtra("bdbm");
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
}
