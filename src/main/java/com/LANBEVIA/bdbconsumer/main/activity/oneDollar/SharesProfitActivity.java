/*
 * Shows share-profit statistics in five tabs, each with its own endpoint and result bean: a header
 * row of column titles, a summary row of counts and amounts, and a paged list with
 * pull-to-refresh. tab and onStart set tabType, reset page and stored results, update the header
 * and tab highlight, then call loadData, which picks the path from tabType and hands the reply to
 * SharesProfitCallback with this activity. tabViews and headerRows are indexed by tabType, so it
 * must stay within 0..4. bindStatistics reads whichever bean belongs to the current tab.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.SharesAllBean;
import com.LANBEVIA.bdbconsumer.base.entity.SharesNewBean;
import com.LANBEVIA.bdbconsumer.base.entity.SharesSonBean;
import com.LANBEVIA.bdbconsumer.base.entity.SharesTodayBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharesProfitActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    PullToRefreshView refreshView;
    SharesProfitAdapter adapter;

    private TextView tabAll, tabShare, tabPrize, tabToday, tabNew;
    private TextView valueOne2, valueTwo2, valueThree2, valueFour2;
    private TextView statCount, statAmountA, statAmountB, statAmountC;
    ListView listView;
    LinearLayout contentLayout;
    private List<TextView> tabViews = new ArrayList<>();
    private List<TextView> valueViews = new ArrayList<>();
    /**
     * One title row per tabType, filled in initViews in tab order 0..4.
     */
    private List<String[]> headerRows = new ArrayList<>();

    private String[] headerJoinTime = new String[]{"用户名", "今日收益", "总收益", "注册时间"};
    /**
     * Used for both tab 1 and tab 2.
     */
    private String[] headerProfit = new String[]{"用户名", "分享收益", "中奖收益", "总收益"};

    private String[] headerLevels = new String[]{"一级用户", "收益", "二级用户", "收益"};
    /**
     * Has only three titles, which is why tab 4 hides the fourth header cell.
     */
    private String[] headerMembers = new String[]{"用户名", "一级用户", "二级用户"};

    /**
     * flag is a tabType index into headerRows. Tab 4 hides the fourth header cell and statAmountC
     * and sets three titles; every other tab shows them again and sets all four, e.g. flag 1 gives
     * "用户名", "分享收益", "中奖收益", "总收益".
     */
    private void updateValues(int flag) {
        if (flag == 4) { // 新增成员
            valueViews.get(3).setVisibility(View.GONE);
            statAmountC.setVisibility(View.GONE);
            // Stopping at size()-1, i.e. 3, matches the three entries of headerMembers; a full
            // loop would index past that array.
            for (int i = 0; i < valueViews.size() - 1; i++) {
                valueViews.get(i).setText(headerRows.get(flag)[i]);
            }
        } else {
            statAmountC.setVisibility(View.VISIBLE);
            valueViews.get(3).setVisibility(View.VISIBLE);
            for (int i = 0; i < valueViews.size(); i++) {
                valueViews.get(i).setText(headerRows.get(flag)[i]);
            }
        }
    }

    /**
     * Matches by position, so tabViews order must match tabType: 0 tvAllJoin, 1 tvShare, 2
     * tvPrize, 3 tvToday, 4 tvNew.
     */
    private void highlightTab(int flag) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (flag == i) {
                tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.default_cricle_bg));
                tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
            } else {
                tabViews.get(i).setBackground(null);
                tabViews.get(i).setTextColor(getResources().getColor(R.color.day_nigth_hold));
            }
        }
    }

    private int page = 1;
    boolean replaceData = true;
    private int defaultPage = 1;

    /*
     *  tabType: 0, 注册时间；1，分享收益；2，中奖收益；3，今日收益；4，新增成员
     */
    int tabType;
    /**
     * Kept between calls, so a tabType outside 0..4 would reuse the previous path.
     */
    private String requestPath;
    /**
     * Result holders per tab as bindStatistics reads them: allBean for 0, sonBean for 1 and 2,
     * todayBean for 3, newBean for 4.
     */
    SharesAllBean allBean = new SharesAllBean();
    SharesSonBean sonBean = new SharesSonBean();
    SharesTodayBean todayBean = new SharesTodayBean();
    SharesNewBean newBean = new SharesNewBean();
    /**
     * Row lists per result type; resetData empties all three whenever the tab changes or a header
     * refresh starts.
     */
    List<SharesAllBean.DataEntity> allList = new ArrayList<>();
    List<SharesSonBean.DataEntity> sonList = new ArrayList<>();
    List<SharesNewBean.DateEnty> newList = new ArrayList<>();

    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.loading_data));
        prefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);

        refreshView = (PullToRefreshView) findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

        tabAll = (TextView) findViewById(R.id.tvAllJoin);
        tabShare = (TextView) findViewById(R.id.tvShare);
        tabPrize = (TextView) findViewById(R.id.tvPrize);
        tabToday = (TextView) findViewById(R.id.tvToday);
        tabNew = (TextView) findViewById(R.id.tvNew);
        valueOne2 = (TextView) findViewById(R.id.value_One2);// 表头
        valueTwo2 = (TextView) findViewById(R.id.value_Two2);
        valueThree2 = (TextView) findViewById(R.id.value_Three2);
        valueFour2 = (TextView) findViewById(R.id.value_Four2);
        statCount = (TextView) findViewById(R.id.statCount);
        statAmountC = (TextView) findViewById(R.id.statAmountC);
        statAmountA = (TextView) findViewById(R.id.statAmountA);
        statAmountB = (TextView) findViewById(R.id.statAmountB);
        listView = (ListView) findViewById(R.id.listView);
        // Clearing first keeps the lists at 5 tabs, 4 header cells and 5 title rows even if
        // initViews runs again on the same instance.
        tabViews.clear();
        valueViews.clear();
        headerRows.clear();
        tabViews.add(tabAll);
        tabViews.add(tabShare);
        tabViews.add(tabPrize);
        tabViews.add(tabToday);
        tabViews.add(tabNew);
        valueViews.add(valueOne2);
        valueViews.add(valueTwo2);
        valueViews.add(valueThree2);
        valueViews.add(valueFour2);
        headerRows.add(headerJoinTime);
        headerRows.add(headerProfit);
        // Added twice so that indices 1 and 2 both resolve to the same titles.
        headerRows.add(headerProfit);
        headerRows.add(headerLevels);
        headerRows.add(headerMembers);

    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", prefs.getString("token", ""));
        map.put("page", page);
        map.put("pagesize", 20);

        // Tabs 1 and 2 share the profituser endpoint and differ only by "type" 1 or 2; tabs 0, 3
        // and 4 send no type.
        switch (tabType) {
            case 0:
                requestPath = "/interface/yy/share/alljoin";
                break;
            case 1:
                requestPath = "/interface/yy/share/profituser";
                map.put("type", 1);
                break;
            case 2:
                map.put("type", 2);
                requestPath = "/interface/yy/share/profituser";
                break;
            case 3:
                requestPath = "/interface/yy/share/todayprofit";
                break;
            case 4:
                requestPath = "/interface/yy/share/todayjoin";
                break;
        }
        progressDialog.show();
        HttpApi.postJsonWithService (requestPath, map, "yy", new SharesProfitCallback(SharesProfitActivity.this, SharesProfitActivity.this));
    }

    /**
     * Writes the summary row from the current tab's bean, so it only works after that bean's
     * statistics (or todayBean's son and grandson counts) are filled. Tab 3 puts the son count and
     * money in the first pair and the grandson count and money in the second; tab 4 leaves
     * statAmountC alone, since updateValues has hidden it.
     */
    final void bindStatistics() {
        switch (tabType) {
            case 0:
                SharesAllBean.StatisticsEntity statistics = allBean.getStatistics();
                statCount.setText(statistics.getPersons() + "人");
                statAmountA.setText("¥" + statistics.getToday());
                statAmountB.setText("¥" + statistics.getTotalmoney());
                // Tab 0 has only three figures, so the fourth cell shows a dash placeholder.
                statAmountC.setText("——");
                break;
            case 1:
            case 2:
                SharesSonBean.StatisticsEntity statistics1 = sonBean.getStatistics();
                statCount.setText(statistics1.getPersons() + "人");
                statAmountA.setText("¥" + statistics1.getShares());
                statAmountB.setText("¥" + statistics1.getLukey());
                statAmountC.setText("¥" + statistics1.getTotalmoney());
                break;
            case 3:
                SharesTodayBean.GrandsonEntity.CountEntity countGsEntity = todayBean.getGrandson().getCount();
                SharesTodayBean.SonEntity.CountEntity countSonEntity = todayBean.getSon().getCount();
                statCount.setText(countSonEntity.getPersons() + "人");
                statAmountA.setText("¥" + countSonEntity.getMoney());
                statAmountB.setText(countGsEntity.getPersons() + "人");
                statAmountC.setText("¥" + countGsEntity.getMoney());
                break;
            case 4:
                SharesNewBean.StatisticsEntity statistics4 = newBean.getStatistics();
                statCount.setText(statistics4.getTotal() + "人");
                statAmountA.setText(statistics4.getOne() + "人");
                statAmountB.setText(statistics4.getTwo() + "人");
                break;
        }
    }

    /**
     * Empties the three row lists and replaces todayBean; allBean, sonBean and newBean keep their
     * old contents until new results replace them.
     */
    private void resetData() {
        allList.clear();
        sonList.clear();
        newList.clear();
        todayBean = new SharesTodayBean();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        replaceData = false;
        // Before any adapter exists a footer pull restarts at page 1; otherwise it advances, e.g.
        // page 2 to 3. Stored rows are kept so the next page can be added to them.
        if (adapter == null) {
            page = 1;
        } else {
            page++;
        }
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        replaceData = true;
        page = 1;
        // Unlike a footer pull, a header refresh also drops the stored rows before reloading page
        // 1.
        resetData();
        loadData();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearState();
        setContentView(R.layout.activity_shares_profit);
        setTitleText(getResources().getString(R.string.title_pictxt_guize));
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resets to tab 0 and page 1, so returning from another screen loses the
        // selected tab and paging.
        tabType = 0;
        page = 1;
        replaceData = true;
        resetData();
        updateValues(tabType);
        highlightTab(tabType);
        loadData();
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
        // After this, updateValues and highlightTab must not run, since they dereference these
        // lists.
        valueViews = null;
        tabViews = null;
        headerRows = null;
        super.onDestroy();
    }


    public void tab(View v) {
        // An unknown id leaves tabType unchanged, but the steps below still reset and reload that
        // tab.
        switch (v.getId()) {
            case R.id.tvAllJoin:
                tabType = 0;
                break;
            case R.id.tvShare:
                tabType = 1;
                break;
            case R.id.tvPrize:
                tabType = 2;
                break;
            case R.id.tvToday:
                tabType = 3;
                break;
            case R.id.tvNew:
                tabType = 4;
                break;
        }
        // Every tab switch starts over: page 1, replace mode and cleared results, then the header
        // and highlight for the new tab before the request.
        page = 1;
        replaceData = true;
        resetData();
        updateValues(tabType);
        highlightTab(tabType);

        loadData();
    }
}
