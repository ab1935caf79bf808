/*
 * Shows a single unpaged auction grid. onCreate hides the status tabs, attaches the item click
 * listener and at once posts a query carrying only the stored token to the auction endpoint.
 * ColoredStoneDataCallback receives the result.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;

public class ColoredStoneActivity extends CommonActivity {
    private GridView gridView;
    LotList lotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.auction_sub_detail_activity);
        setTitleText("拍卖");
        showErrorMessage("分类");
        this.prefs = getSharedPreferences("user_info", 0);
        this.gridView = (GridView) findViewById(R.id.auction_list_gridview);
        // The tab row is hidden because this request sends no status flag.
        findViewById(R.id.ll_status_tabs).setVisibility(View.GONE);
        this.gridView.setOnItemClickListener(new ColoredStoneItemClickListener(this));
        showAndLoad();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showAndLoad() {
        // A new loading dialog is created on each call, and it is shown before the request is
        // posted.
        this.progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading_hint));
        this.progressDialog.show();
        requestLotList();
    }

    private void requestLotList() {
        LotBean lotBody = new LotBean();
        // The token defaults to "" when none is stored under "token" in "user_info". No flag, page
        // or category is set on this body.
        lotBody.setToken(this.prefs.getString("token", ""));
        this.lotList = new LotList();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBody, "product", new ColoredStoneDataCallback(this, this));
    }
}
