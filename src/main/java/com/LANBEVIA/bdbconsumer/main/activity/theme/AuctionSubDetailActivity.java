/*
 * Shows a paged grid of auction lots for the search word passed in the intent extra "word", with
 * three status tabs and pull-to-refresh at both ends. Tab clicks, header pulls and footer pulls
 * all lead to requestLotList. requestLotList posts the current flag, word and page to the auction
 * query endpoint and hands the response to AuctionSubDetailCallback. The fields page, flag and
 * isRefresh carry the paging state between these calls, and currentTime is stamped just before
 * each request. onCreate binds views and sets the paging state but sends no request itself.
 */
package com.LANBEVIA.bdbconsumer.main.activity.theme;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.OnFooterRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.OnHeaderRefreshListener;
import com.LANBEVIA.bdbconsumer.base.view.PullToRefreshView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AuctionSubDetailActivity extends CommonActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
    String word;
    /**
     * Starts as "24", the flag of the first tab (index 0), so it agrees with the leftmost tab
     * before any tab is clicked.
     */
    String flag = "24";
    GridView gridView;
    LinearLayout emptyLayout;
    PullToRefreshView refreshView;
    AuctionListAdapter adapter;
    LotList lotList;
    /**
     * The order of this list decides the flag mapping in tvChoice: index 0 is tvSaling, 1 is
     * tvBooking and 2 is tvPast.
     */
    private List<TextView> tabViews;
    private TextView tvSaling;
    private TextView tvBooking;
    private TextView tvPast;
    private LinearLayout backableLayout;
    private LinearLayout categoryLayout;
    TextView tvAccountCount;
    long currentTime;
    List<LotDetailBean> lots = new ArrayList<>();
    /**
     * One-based page number sent with each request; reset to 1 on tab change and header pull, and
     * moved forward on footer pull.
     */
    private int page = 1;
    /**
     * True whenever page has just been reset to 1, and false for footer loads.
     */
    boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction_sub_detail_activity);
        this.word = getIntent().getStringExtra("word");
        // Concatenating with "" turns a missing extra into the text "null" instead of passing a
        // null title.
        setTitleText("" + this.word);
        this.backableLayout = (LinearLayout) findViewById(R.id.backable_layout);
        this.categoryLayout = (LinearLayout) findViewById(R.id.llListCategory);
        // 8 is View.GONE and 0 is View.VISIBLE, so the back-button header is hidden and the
        // category header is shown.
        this.backableLayout.setVisibility(8);
        this.categoryLayout.setVisibility(0);
        this.prefs = getSharedPreferences("user_info", 0);
        // Created once here and shown again by every beginRequest, so this must run before any
        // load.
        this.progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.consumer_load_title));
        this.refreshView = (PullToRefreshView) findViewById(R.id.auction_sub_list);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setOnHeaderRefreshListener(this);
        this.tvAccountCount = (TextView) findViewById(R.id.account_count);
        this.tvSaling = (TextView) findViewById(R.id.tvSaling);
        this.tvBooking = (TextView) findViewById(R.id.tvBooking);
        this.tvPast = (TextView) findViewById(R.id.tvPast);
        this.emptyLayout = (LinearLayout) findViewById(R.id.category_sub_empty);
        // Filled in the order saling, booking, past; tvChoice relies on this order to pick the
        // flag.
        this.tabViews = new ArrayList<>();
        this.tabViews.add(this.tvSaling);
        this.tabViews.add(this.tvBooking);
        this.tabViews.add(this.tvPast);
        this.gridView = (GridView) findViewById(R.id.auction_list_gridview);
        initGrid();
    }

    public void commitOption(View v) {
    }

    public void llRight(View v) {
    }

    /**
     * TargetApi(16) covers View.setBackground, which needs API 16. The clicked tab gets the
     * selected background and white text, and every other tab is cleared and greyed. For example,
     * clicking tvBooking matches at i = 1 and sets flag to "22".
     */
    @TargetApi(16)
    public void tvChoice(View v) {
        // tabs map to the flags "24", "22" and "23" in order
        for (int i = 0; i < this.tabViews.size(); i++) {
            if (this.tabViews.get(i).getId() == v.getId()) {
                this.tabViews.get(i).setBackground(getResources().getDrawable(R.drawable.item_select_bg_shape));
                this.tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
                if (i == 0) {
                    this.flag = "24";
                } else if (i == 1) {
                    this.flag = "22";
                } else {
                    this.flag = "23";
                }
            } else {
                this.tabViews.get(i).setBackground(null);
                this.tabViews.get(i).setTextColor(getResources().getColor(R.color.consumer_gray));
            }
        }
        // Changing the status starts again from the first page as a fresh load.
        this.page = 1;
        this.isRefresh = true;
        reloadLots();
    }

    /**
     * Only attaches the item click listener and resets paging; no request is sent from here.
     */
    private void initGrid() {
        this.gridView.setOnItemClickListener(new AuctionSubDetailItemClickListener(this));
        this.page = 1;
        this.isRefresh = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void reloadLots() {
        loadLots();
    }

    /**
     * With nothing stored under "service_time", the offset is 0 and currentTime equals the device
     * clock. The shared progress dialog is shown before the request goes out.
     */
    private void beginRequest() {
        // local time shifted by the stored server time offset
        this.currentTime = Calendar.getInstance().getTimeInMillis() + this.serviceTimePrefs.getLong("service_time", 0L);
        this.progressDialog.show();
        requestLotList();
    }

    private void loadLots() {
        beginRequest();
    }

    /**
     * Builds a new request body each time from the current flag, word and page. lotList is
     * replaced with an empty LotList before the post.
     */
    private void requestLotList() {
        LotBean lotBody = new LotBean();
        lotBody.setFlag(this.flag);
        lotBody.setWord(this.word);
        lotBody.setPage(this.page);
        this.lotList = new LotList();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", lotBody, "product", new AuctionSubDetailCallback(this, this));
    }

    /**
     * The page only advances once an adapter exists. With no adapter yet, a footer pull asks for
     * page 1 again. If an adapter exists after page 2, the pull asks for page 3.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.isRefresh = false;
        if (this.adapter == null) {
            this.page = 1;
        } else {
            this.page++;
        }
        loadLots();
    }

    /**
     * Always goes back to page 1 and marks the load as a refresh.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.isRefresh = true;
        this.page = 1;
        loadLots();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Cancels this activity's requests first, then stops the countdown and recycles the image of
     * each grid child that is currently attached, then drops the view and data references.
     */
    private void releaseResources() {
        HttpApi.cancelRequests(this);
        for (int i = 0; i < this.gridView.getChildCount(); i++) {
            View item = this.gridView.getChildAt(i);
            if (item != null) {
                ((CountTextView) item.findViewById(R.id.count_tv)).stop();
                ViewRecycler.recycle(item.findViewById(R.id.auction_iv));
            }
        }
        this.tvSaling = null;
        this.tvBooking = null;
        this.tvAccountCount = null;
        this.tvPast = null;
        this.emptyLayout = null;
        this.backableLayout = null;
        this.categoryLayout = null;
        this.lotList = null;
        this.adapter = null;
        this.refreshView.setNull();
        this.refreshView = null;
        // lots is checked for null before clearing; the other fields are nulled unconditionally.
        if (this.lots != null) {
            this.lots.clear();
        }
        this.lots = null;
        this.gridView = null;
        this.tabViews.clear();
        this.tabViews = null;
        // Swapping in the loading layout replaces the grid hierarchy as the activity content.
        setContentView(R.layout.activity_loading);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK and action 0 is ACTION_DOWN. Only the back key's down
        // event finishes the activity here; every other key or action goes to the superclass.
        if (keyCode != 4 || event.getAction() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }
}
