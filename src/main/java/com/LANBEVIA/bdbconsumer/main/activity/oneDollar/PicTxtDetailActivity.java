/*
 * Shows the picture-and-text detail of one product. The product code comes from the intent's
 * "procode" extra, loadDetail posts it, and showDetail fills the description and an image list
 * from detailBean. The request is sent from onStart, so it repeats each time the screen becomes
 * visible again. initViews must run before showDetail, since it looks up the views showDetail
 * writes to.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.PicTxtDeBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.ImageListAdapter;

import java.util.HashMap;
import java.util.Map;

public class PicTxtDetailActivity extends CommonActivity {
    LinearLayout contentLayout;
    private scrollListview listView;

    private TextView descText;
    PicTxtDeBean detailBean;
    private ImageListAdapter adapter;
    private String productCode;

    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_data));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        listView = (scrollListview) findViewById(R.id.mListView);
        descText = (TextView) findViewById(R.id.tvDesc);
    }

    /**
     * Sends only the product code. The callback is expected to fill detailBean and then call
     * showDetail to render it.
     */
    private void loadDetail() {
        // A fresh empty bean replaces any earlier result, so calling showDetail before the reply
        // arrives would render an unfilled bean.
        detailBean = new PicTxtDeBean();
        Map<String, Object> params = new HashMap<>();
        // When the extra is missing, productCode is null and goes into the map as a null value.
        params.put("procode", productCode);

        progressDialog.show();
        HttpApi.postJsonWithService("/interface/yy/product/imageDetail", params, "yy", new PicTxtDetailResponseCallback(PicTxtDetailActivity.this, PicTxtDetailActivity.this));
    }

    public void showDetail() {
        descText.setText(detailBean.getDesc());
        // A new adapter is built on every call, so a repeated load replaces the whole image list
        // rather than appending to it.
        adapter = new ImageListAdapter(PicTxtDetailActivity.this, detailBean.getImgurl());
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_pic_txt_detail);
        setTitleText(getResources().getString(R.string.title_pictxt_detail));
        // Read in onCreate so the code is set before onStart sends the first request.
        productCode = getIntent().getStringExtra("procode");
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadDetail();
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
