/*
 * Front page of the one-dollar section. On creation it requests the advert list and the first
 * product list back to back, each with its own callback that receives this activity; the order in
 * which the replies arrive is not fixed. Both requests show the same loading dialog. The right
 * title button opens the product search screen with "yyorauc" set to "yy".
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.ADBean;
import com.LANBEVIA.bdbconsumer.base.entity.YyBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.main.activity.function.SearchGoodesActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OneDollarActivity extends CommonActivity {

    LinearLayout contentLayout;

    ADBean advertBean;
    YyBean productBean;
    List<ADBean> advertList = new ArrayList<>();
    List<YyBean> productList = new ArrayList<>();

    GridView gridView;

    OneDollarRankAdapter adapter;

    /**
     * "##0.00" gives two decimals with at least one integer digit, e.g. 12.5 becomes "12.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("##0.00");

    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_data));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        gridView = (GridView) findViewById(R.id.productGridView);

        gridView.setOnItemClickListener(new OneDollarListClickListener(OneDollarActivity.this));

        // initViews must have created the dialog and prefs first, since both loads show the
        // dialog.
        loadAdverts();
        loadProducts();
    }

    // 广告
    private void loadAdverts() {
        // The advert request is sent as a new, empty ADBean; no token is added.
        advertBean = new ADBean();

        progressDialog.show();
        HttpApi.postJsonWithService ("/interface/yy/share/advert", advertBean, "yy", new OneDollarListResponseCallback(OneDollarActivity.this, OneDollarActivity.this));
    }

    private void loadProducts() {
        // The first-list request is likewise a new YyBean with no fields set here.
        productBean = new YyBean();

        progressDialog.show();
        HttpApi.postJsonWithService ("/interface/yy/product/fristlist", productBean, "yy", new OneDollarHeaderResponseCallback(OneDollarActivity.this, OneDollarActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_one_dollar);
        setTitleText(getResources().getString(R.string.title_one_dollar));
        showErrorMessage("搜索");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void tvRight (View v) {
        // The base behaviour runs first, then the search screen is started.
        super.tvRight(v);
        Intent i = new Intent(OneDollarActivity.this, SearchGoodesActivity.class);
        i.putExtra("yyorauc", "yy");
        startActivity(i);
    }

    @Override
    public void gotoMesage(View v) {
        // 消息
    }
}
