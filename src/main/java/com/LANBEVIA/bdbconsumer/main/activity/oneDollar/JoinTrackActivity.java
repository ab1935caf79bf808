/*
 * Shows the user's participation records as a paged list with four status tabs and
 * pull-to-refresh. Every load goes through loadPrizes, which posts the current page and selected
 * status; JoinTrackResponseCallback receives this activity to handle the reply. Header refresh and
 * tab changes restart at page 1 with replaceData true, while footer refresh moves on a page with
 * replaceData false. initViews must run before any load or tab click, since it sets prefs and the
 * tab list those calls use.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.YyPrizeBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class JoinTrackActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    ListView listView;
    PullToRefreshView refreshView;
    JoinTrackAdapter adapter;
    TextView rightText;
    List<YyPrizeBean> prizeList;
    YyPrizeBean request;
    private TextView tabAll;
    private TextView tabPending;
    private TextView tabWon;
    private TextView tabDone;
    private int page = 1;
    /**
     * True for header refresh and tab switches, false for footer loads; it is package-visible so
     * code in this package, such as the response callback, can tell a fresh list from an appended
     * page.
     */
    boolean replaceData = true;
    /**
     * Status code sent with footer and header loads; tvChoice maps the tabs as tvall 0, tvDeo 1,
     * tvSON 3, tvInge 6.
     */
    private int selectedStatus = 0;
    private List<TextView> tabViews;

    /**
     * Builds a new request on each call: token from prefs ("" when absent), the given status, the
     * current page and a fixed page size of 10. No loading dialog is shown here.
     */
    private void loadPrizes(int status) {
        request = new YyPrizeBean();
        request.setToken(prefs.getString("token", ""));
        request.setStatus(status);
        request.setPage(page);
        request.setPagesize(10);
        HttpApi.postJsonWithService("/interface/yy/user/querylist", request, "yy",
                new JoinTrackResponseCallback(JoinTrackActivity.this, JoinTrackActivity.this));
    }

    /**
     * Matches tabs by view id: the matching tab gets the circle background and white text, every
     * other tab loses its background and gets the day_nigth color.
     */
    private void highlightTab(int id) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (id == tabViews.get(i).getId()) {
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.default_cricle_bg));
                tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                tabViews.get(i).setBackground(null);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.day_nigth));
            }
        }
    }

    private void initViews() {
        prizeList = new ArrayList<>();
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_data));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.listview);
        tabAll = (TextView) findViewById(R.id.tvall);
        tabPending = (TextView) findViewById(R.id.tvDeo);
        tabWon = (TextView) findViewById(R.id.tvSON);
        tabDone = (TextView) findViewById(R.id.tvInge);
        rightText = (TextView) findViewById(R.id.tvRight);

        tabViews = new ArrayList<>();
        tabViews.add(tabAll);
        tabViews.add(tabPending);
        tabViews.add(tabWon);
        tabViews.add(tabDone);

        listView.setOnItemClickListener(new JoinTrackItemClickListener(JoinTrackActivity.this));

        // The first load uses status 0, the same as the default selectedStatus, so later refreshes
        // stay on that list; no tab is highlighted yet.
        loadPrizes(0);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        replaceData = false;
        // With no adapter yet, a footer pull still asks for page 1; once an adapter exists it
        // advances, e.g. from page 1 to 2.
        if (adapter == null) {
            page = 1;
        } else {
            page++;
        }
        loadPrizes(selectedStatus);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        replaceData = true;
        page = 1;
        loadPrizes(selectedStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_join_track);
        setTitleText("我的夺宝记录");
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

    public void tvChoice(View view) {
        // Clearing and notifying before the request makes the previous tab's rows disappear at
        // once; the adapter is null until the first reply has been shown, hence the check.
        prizeList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        replaceData = true;
        tabViews.get(0).getId();
        // An id outside the four tabs sends no request, but the list has already been cleared and
        // page reset above.
        switch (view.getId()) {
            case R.id.tvall:
                highlightTab(R.id.tvall);
                selectedStatus = 0;
                loadPrizes(selectedStatus);
                break;
            case R.id.tvDeo:
                highlightTab(R.id.tvDeo);
                selectedStatus = 1;
                loadPrizes(selectedStatus);
                break;
            case R.id.tvSON:
                highlightTab(R.id.tvSON);
                selectedStatus = 3;
                loadPrizes(selectedStatus);
                break;
            case R.id.tvInge:
                highlightTab(R.id.tvInge);
                selectedStatus = 6;
                loadPrizes(selectedStatus);
                break;
            default:
                break;
        }
    }
}
