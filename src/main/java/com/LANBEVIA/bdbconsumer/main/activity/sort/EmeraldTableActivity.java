/*
 * Lists the lots of one subcategory in a pull-to-refresh grid, with product and auction tabs and a
 * popup of filter options. onCreate reads the subcategory id, its display name and the parent
 * category id. initViews then builds the popup and requests both the filter classification and the
 * first page. loadLots sends firstClassId as type or category, and classId plus any committed
 * options as param. toggleOption collects choices in selectedOptions, and commitOption joins them
 * into extraParam. Header refresh, filter commit and tab switches reset to page 1 with
 * isRefreshing true; footer refresh advances the page with isRefreshing false.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.common.BaseFragmentActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ScreenUtil;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EmeraldTableActivity extends BaseFragmentActivity implements OnHeaderRefreshListener, OnFooterRefreshListener
{
    SortBean sortBean;
    LotList lotList;
    LotDetailAdapter lotAdapter;
    private TextView productTabText;
    private TextView auctionTabText;
    TextView filterText;
    private TextView titleText;
    LinearLayout rootLayout;
    private String classId;
    private String requestUrl;
    /**
     * Options committed from the popup, joined with commas; when empty or null, only classId is
     * sent as param.
     */
    private String extraParam;
    GridView goodsGrid;
    SortSectionAdapter filterAdapter;
    /**
     * Hidden as soon as the popup is built.
     */
    private ListView hiddenList;
    ListView filterListView;
    private PopupWindow filterPopup;
    private View popupView;
    private String typeName;
    private String firstClassId;
    PullToRefreshView refreshView;
    AuctionListAdapter auctionAdapter;
    private int pageNo;
    /**
     * True for requests that reset to page 1, false for footer page loads.
     */
    boolean isRefreshing;
    List<LotDetailBean> lotDetails;
    /**
     * Starts true, matching the product endpoint that onCreate sets.
     */
    boolean isProductMode;
    /**
     * Options picked in the popup but not yet committed; llRight and loadClassify clear it.
     */
    private List<String> selectedOptions;
    long serverTime;
    
    public EmeraldTableActivity() {
        super();
        pageNo = 1;
        isRefreshing = true;
        lotDetails = new ArrayList<LotDetailBean>();
        isProductMode = true;
        selectedOptions = new ArrayList<String>();
        serverTime = 0L;
    }
    
    // Cancels requests and releases views before the activity is destroyed
    private void releaseResources() {
        HttpApi.cancelRequests(this);
        // As in EmeraldMainActivity, the mode at destroy time picks which cell views are recycled
        // or stopped.
        for (int i = 0; i < this.goodsGrid.getChildCount(); ++i) {
            final View child = this.goodsGrid.getChildAt(i);
            if (child != null) {
                ViewRecycler.recycle(child.findViewById(2131493534));
                if (this.isProductMode) {
                    ViewRecycler.recycle(child.findViewById(2131493538));
                    ViewRecycler.recycle(child.findViewById(2131493541));
                    ViewRecycler.recycle(child.findViewById(2131493537));
                    ViewRecycler.recycle(child.findViewById(2131493539));
                    ViewRecycler.recycle(child.findViewById(2131493540));
                    ViewRecycler.recycle(child.findViewById(2131493542));
                }
                else {
                    ((CountTextView)child.findViewById(2131493013)).stopCountdown();
                }
            }
        }
        this.lotDetails.clear();
        this.selectedOptions.clear();
        this.filterPopup = null;
        this.hiddenList = null;
        this.filterListView = null;
        this.popupView = null;
        this.refreshView = null;
        this.filterAdapter = null;
        this.lotDetails = null;
        this.lotList = null;
        this.lotAdapter = null;
        this.auctionAdapter = null;
        this.setContentView(2130968724);
    }
    
    /**
     * loadingDialog is created first because loadClassify and loadLots both show it.
     */
    @TargetApi(11)
    private void initViews() {
        this.loadingDialog = DialogFactory.createLoadingDialog(this, this.getResources().getString(2131624245));
        this.userPrefs = this.getSharedPreferences("user_info", 0);
        (this.refreshView = (PullToRefreshView)this.findViewById(2131492988)).setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.titleText = (TextView)this.findViewById(2131493070);
        this.titleText.setText(new StringBuilder().append(this.typeName).toString());
        this.auctionTabText = (TextView)this.findViewById(2131493100);
        this.productTabText = (TextView)this.findViewById(2131493103);
        this.filterText = (TextView)this.findViewById(2131493022);
        this.rootLayout = (LinearLayout)this.findViewById(2131492931);
        this.goodsGrid = (GridView)this.findViewById(2131493077);
        this.popupView = this.getLayoutInflater().inflate(2130968743, null, false);
        // The popup spans the full screen width and 80% of the height; e.g. a 1080×1920 screen
        // gives 1080×1536, and the cast drops any fraction.
        this.filterPopup = new PopupWindow(this.popupView, ScreenUtil.getScreenWidth(this), (int)(ScreenUtil.getScreenHeight(this) * 0.8));
        this.filterListView = (ListView)this.popupView.findViewById(2131493021);
        this.hiddenList = (ListView)this.popupView.findViewById(2131493353);
        hiddenList.setVisibility(View.GONE);
        this.filterPopup.setOnDismissListener(new PopupDismissListener(this));
        this.goodsGrid.setOnItemClickListener(new DetailClickListener(this));
        this.loadClassify(this.classId);
        this.loadLots();
    }
    
    /**
     * Adds the stored service_time offset (0 when absent) to the device clock, then loads auction
     * lots.
     */
    private void refreshServerTime() {
        this.serverTime = Calendar.getInstance().getTimeInMillis() + this.appPrefs.getLong("service_time", 0L);
        this.loadLots();
    }
    
    /**
     * Product mode sends firstClassId as type; auction mode sends flag 21 and firstClassId parsed
     * as an integer category. Example: classId "12" with extraParam "a,b" sends param "12,a,b",
     * and with no committed options sends "12".
     */
    private void loadLots() {
        final LotBean lotBean = new LotBean();
        lotBean.setPage(this.pageNo);
        this.lotList = new LotList();
        this.loadingDialog.show();
        if (this.isProductMode) {
            lotBean.setType(this.firstClassId);
        }
        else {
            lotBean.setFlag("21");
            lotBean.setCategory(Integer.valueOf(this.firstClassId));
        }
        if (this.isEmptyText(this.extraParam)) {
            lotBean.setParam(this.classId);
        }
        else {
            lotBean.setParam(this.classId + "," + extraParam);
        }
        HttpApi.postJsonWithService(this.requestUrl, lotBean, "product", new TablePageCallback(this, this));
    }
    
    @Override
    public void onFooterRefresh(final PullToRefreshView pullToRefreshView) {
        this.isRefreshing = false;
        if (this.lotAdapter == null) {
            this.pageNo = 1;
        }
        else {
            ++this.pageNo;
        }
        this.loadLots();
    }
    
    /**
     * n == 1 adds s only if absent, and n == -1 removes it if present; any other n does nothing.
     * E.g. calling toggleOption("red", 1) twice leaves one "red".
     */
    public void toggleOption(final String s, final int n) {
        if (n == 1 && !this.selectedOptions.contains(s)) {
            this.selectedOptions.add(s);
        }
        else if (n == -1 && this.selectedOptions.contains(s)) {
            this.selectedOptions.remove(s);
        }
    }
    
    @Override
    public void onHeaderRefresh(final PullToRefreshView pullToRefreshView) {
        this.isRefreshing = true;
        this.pageNo = 1;
        this.loadLots();
    }
    
    /**
     * Dismissing also runs the dismiss listener set in initViews. Options are joined in insertion
     * order: ["a","b","c"] gives "a,b,c", and an empty selection leaves extraParam empty, so only
     * classId is sent.
     */
    public void commitOption(final View view) {
        this.filterPopup.dismiss();
        this.extraParam = "";
        for (final String s : this.selectedOptions) {
            if (this.isEmptyText(this.extraParam)) {
                this.extraParam = s;
            }
            else {
                final EmeraldTableActivity emeraldTableActivity = this;
                emeraldTableActivity.extraParam = new StringBuilder().append(emeraldTableActivity.extraParam).append(",").append(s).toString();
            }
        }
        this.isRefreshing = true;
        this.pageNo = 1;
        this.loadLots();
    }
    
    /**
     * Replacing classId here also changes the param of every later lot request, and any
     * uncommitted selections are dropped. The stored token, or an empty string if none, goes with
     * the request.
     */
    public void loadClassify(final String classId) {
        this.classId = classId;
        this.selectedOptions.clear();
        this.sortBean = new SortBean();
        this.sortBean.setClassifyid(classId);
        this.sortBean.setToken(userPrefs.getString("token", ""));
        this.loadingDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/querypro.shtml", this.sortBean, "sys", new TableInfoCallback(this, this));
    }
    
    /**
     * Uncommitted picks are cleared on each opening, while extraParam keeps the last commit. The
     * window is dimmed to 70% alpha and the popup drops below the clicked view.
     */
    public void llRight(final View view) {
        selectedOptions.clear();
        final Window window = this.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.7f;
        window.setAttributes(attributes);
        this.filterPopup.showAsDropDown(view);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130968612);
        this.setStatusBarColor(2131427442);
        this.classId = this.getIntent().getStringExtra("classfyId");
        // The product endpoint matches isProductMode, which the constructor sets to true.
        this.requestUrl = "/interface/product/appquery";
        this.typeName = this.getIntent().getStringExtra("type");
        this.firstClassId = this.getIntent().getStringExtra("firstId");
        this.initViews();
    }
    
    @Override
    protected void onDestroy() {
        this.releaseResources();
        super.onDestroy();
    }
    
    /**
     * Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Back first closes an open popup and
     * otherwise finishes the activity; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        boolean b;
        if (n == 4 && keyEvent.getAction() == 0) {
            if (this.filterPopup.isShowing()) {
                this.filterPopup.dismiss();
            }
            else {
                this.finish();
            }
            b = true;
        }
        else {
            b = super.onKeyDown(n, keyEvent);
        }
        return b;
    }
    
    /**
     * Switching tabs clears committed filters and selections, resets to page 1 and reloads,
     * refreshing serverTime first for auctions. Any other id keeps the mode and endpoint but still
     * clears the filters and reloads.
     */
    public void tabAOG(final View view) {
        switch (view.getId()) {
            case 2131493100: {
                this.isProductMode = false;
                this.auctionTabText.setTextColor(this.getResources().getColor(2131427455));
                this.auctionTabText.setBackgroundColor(this.getResources().getColor(2131427419));
                this.productTabText.setTextColor(this.getResources().getColor(2131427419));
                this.productTabText.setBackgroundColor(this.getResources().getColor(2131427455));
                this.requestUrl = "/interface/auction/query.shtml";
                break;
            }
            case 2131493103: {
                this.isProductMode = true;
                this.productTabText.setTextColor(this.getResources().getColor(2131427455));
                this.productTabText.setBackgroundColor(this.getResources().getColor(2131427419));
                this.auctionTabText.setTextColor(this.getResources().getColor(2131427419));
                this.auctionTabText.setBackgroundColor(this.getResources().getColor(2131427455));
                this.requestUrl = "/interface/product/appquery";
                break;
            }
        }
        this.extraParam = "";
        this.selectedOptions.clear();
        this.pageNo = 1;
        this.isRefreshing = true;
        if (!this.isProductMode) {
            this.refreshServerTime();
        }
        else {
            this.loadLots();
        }
    }
}
