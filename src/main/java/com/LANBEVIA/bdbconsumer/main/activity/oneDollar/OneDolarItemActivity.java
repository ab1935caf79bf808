/*
 * Lists one-dollar products in a grid for either a zone flag or a search word, both from the
 * launching intent, with pull-to-refresh paging. loadItems posts the request and
 * OneDolarItemResponseCallback receives this activity to handle the reply. Header refresh resets
 * to page 1 with replaceData true; footer refresh advances a page with replaceData false. The
 * first load happens in onStart, and since page is not reset there, each return to the screen
 * reloads whatever page was last requested.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.YyBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OneDolarItemActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    LinearLayout contentLayout;

    GridView gridView;
    PullToRefreshView refreshView;
    OneDolarItemAdapter adapter;

    TextView rightText;
    private int flag;
    private int page = 1;
    boolean replaceData = true;
    YyBean request;
    private String searchWord;
    /**
     * "##0.00" always gives two decimals and at least one integer digit, e.g. 5 becomes "5.00" and
     * 0.5 becomes "0.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("##0.00");
    List<YyBean> items = new ArrayList<>();

    /**
     * 查询一元夺宝项目
     */
    private void loadItems() {
        // A non-blank search word takes priority over the zone flag: the status is sent empty and
        // the word is sent as the product name. The literal "全部" is cleared to "", which means no
        // name filter. The field itself is kept as it is, so later loads send the same search.
        request = new YyBean();
        request.setToken(prefs.getString("token", ""));
        request.setPage(page);
        request.setPagesize(10);
        if (!isBlank(searchWord)) {
            request.setStatus("");
            String proname = searchWord;
            if ("全部".equals(searchWord)) {
                proname = "";
            }
            request.setProname(proname);
        } else {
            request.setStatus(String.valueOf(flag));
        }
        // The dialog is shown before every load, including footer and header refreshes.
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/yy/product/activelistuser", request, "yy",
                new OneDolarItemResponseCallback(OneDolarItemActivity.this, OneDolarItemActivity.this));
    }

    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_data));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        gridView = (GridView) findViewById(R.id.gridView);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        rightText = (TextView) findViewById(R.id.tvRight);

        gridView.setOnItemClickListener(new OneDolarItemClickListener(OneDolarItemActivity.this));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        replaceData = false;
        // Before any adapter exists a footer pull restarts at page 1; after that it advances, e.g.
        // page 1 to 2.
        if (adapter == null) {
            page = 1;
        } else {
            page++;
        }
        loadItems();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        replaceData = true;
        page = 1;
        loadItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_one_dolar_item);


        // Without a "flag" extra the value is -1, which matches no title below and is sent as
        // status "-1" unless a search word is present.
        flag = getIntent().getIntExtra("flag", -1);
        searchWord = getIntent().getStringExtra("word");

        if (flag == 0) {
            setTitleText("即将满员区");
        }
        if (flag == 1) {
            setTitleText("土豪区");
        }
        if (flag == 2) {
            setTitleText("全部");
        }
        // Checked last, so a search word replaces any zone title set above.
        if (!isBlank(searchWord)) {
            setTitleText(searchWord);
        }
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate runs after initViews has set prefs and the dialog,
        // and repeats each time the activity starts again.
        loadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
