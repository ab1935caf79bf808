/*
 * Shows one category screen: a looping advert banner, a horizontal list of subcategories, and a
 * grid of lots that switches between an auction listing and a product listing. onCreate reads the
 * category id, name, advert codes and a fresh-mode flag from the Intent. initViews then wires the
 * views, requests one advert per comma-separated code, and requests the subcategory list unless
 * fresh mode is on. It ends by selecting the auction tab, which sends the first lot request.
 * isProductMode and requestUrl together decide which endpoint and which LotBean fields loadLots
 * uses; tab switches reset to page 1 with firstPage true, while loadMore advances the page. When
 * the category name is the literal 翡翠, the side tabs are hidden, four top tabs serve as advert
 * links, and loadLots forces product mode.
 */
package com.LANBEVIA.bdbconsumer.main.activity.sort;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.base.common.BaseFragmentActivity;
import com.LANBEVIA.bdbconsumer.base.entity.AdaBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotDetailBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.entity.SortBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.IntentFactory;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.CycleView.CycleViewClickListener;
import com.LANBEVIA.bdbconsumer.base.view.CycleView.CycleViewPager;
import com.LANBEVIA.bdbconsumer.base.view.CycleView.ImageViewFactory;
import com.LANBEVIA.bdbconsumer.base.view.HorizontalListView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.SortListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class EmeraldMainActivity extends BaseFragmentActivity {
    LotDetailAdapter productAdapter;
    HorizontalListView sortListView;
    /**
     * Read by tabClick; loadAdvert replaces it with a new AdaBean before each advert request.
     */
    AdaBean adBean;
    /**
     * Banner image URLs that showBanners displays when the auction tab is selected, and that
     * loadAdvert reuses for an empty second code in the 翡翠 category.
     */
    ArrayList<String> auctionBanners;
    private CycleViewPager bannerPager;
    RelativeLayout adContainer;
    String classId;
    String className;
    private LinearLayout auctionTabLayout;
    private TextView auctionTabText;
    SortListAdapter goodsAdapter;
    MyGridView goodsGridView;
    private ImageView auctionIcon;
    private LinearLayout sideLayout;
    private String requestUrl;
    SortBean sortBean;
    LinearLayout contentLayout;
    private TextView productTabText;
    private ImageView productIcon;
    private ScrollView contentScroll;
    AuctionListAdapter auctionAdapter;
    LotList lotList;
    /**
     * Number of comma-separated advert codes; e.g. "a,b" gives 2, so loadAdvert runs with index 0
     * and then index 1.
     */
    private int advCount;
    private TextView categoryTab1;
    private TextView categoryTab2;
    private TextView categoryTab3;
    private TextView categoryTab4;
    LinearLayout tabBarLayout;
    private String advCode;
    TextView headerTitle;
    /**
     * Banner image URLs that showBanners displays when the product tab is selected.
     */
    ArrayList<String> productBanners;
    private List<ImageView> bannerViews;
    /**
     * Filled only in the 翡翠 layout, in the order categoryTab1 to categoryTab4, so that position i
     * matches advert i in tabClick.
     */
    List<TextView> tabViews;
    /**
     * One-based page number copied into each LotBean.
     */
    private int pageNo;
    /**
     * True after a tab switch and false after loadMore.
     */
    boolean firstPage;
    List<LotDetailBean> lotDetails;
    boolean isProductMode;
    /**
     * From the isfreshm extra; when true, the subcategory list is hidden and never requested, and
     * loadLots sends classId as sceneid.
     */
    private boolean isFreshMode;
    private CycleViewClickListener cycleListener;
    ArrayList<String> bannerUrls;
    /**
     * Device clock plus the stored service_time offset, refreshed before each auction request.
     */
    long serverTime;
    
    /**
     * Allocates the lists and starts at page 1, so initViews and the first tab switch can use them
     * before any response arrives; the banner click listener ignores clicks.
     */
    public EmeraldMainActivity() {
        super();
        auctionBanners = new ArrayList<>();
        productBanners = new ArrayList<>();
        bannerUrls = new ArrayList<>();
        bannerViews = new ArrayList<ImageView>();
        tabViews = new ArrayList<TextView>();
        pageNo = 1;
        this.firstPage = true;
        lotDetails = new ArrayList<LotDetailBean>();
        isProductMode = false;
        this.cycleListener = new EmptyCycleListener(this);
        serverTime = 0L;
    }
    
    /**
     * Index n is the position of code s within advCode. In the 翡翠 category, an empty code at index
     * 1 shows the auction banners already held instead of sending a request. An empty code at
     * index 0 hides the advert container. Any other case posts s as placecode to the advert
     * endpoint, with a callback built with n.
     */
    private void loadAdvert(final String s, final int n) {
        if ("翡翠".equals(this.className) && n == 1 && this.isEmptyText(s)) {
            this.showBanners(this.auctionBanners);
        }
        else if (this.isEmptyText(s) && n == 0) {
            this.adContainer.setVisibility(8);
        }
        else {
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            this.adBean = new AdaBean();
            this.loadingDialog.show();
            hashMap.put("placecode", s);
            HttpApi.postJsonWithService("/interface/sys/adver", hashMap, "sys", new AdvLoadCallback(this, this, n));
        }
    }
    
    /**
     * An empty list hides the container. For a list [A, B, C], the pager gets the views [C, A, B,
     * C, A] but the URL list [A, B, C]. A single image still gets both copies, but auto-play is
     * turned off; two or more images advance every 2000 ms.
     */
    @TargetApi(11)
    void showBanners(final ArrayList<String> list) {
        if (list.size() == 0) {
            this.adContainer.setVisibility(8);
        }
        else {
            this.adContainer.setVisibility(View.VISIBLE);
            this.bannerViews.clear();
            // the last and first images are repeated at the ends so the pager can wrap around
            this.bannerViews.add(ImageViewFactory.createImageView(this, list.get(-1 + list.size())));
            for (int i = 0; i < list.size(); ++i) {
                this.bannerViews.add(ImageViewFactory.createImageView(this, list.get(i)));
            }
            this.bannerViews.add(ImageViewFactory.createImageView(this, list.get(0)));
            this.bannerPager.setLooping(true);
            this.bannerPager.setData(this.bannerViews, list, this.cycleListener);
            if (list.size() == 1) {
                this.bannerPager.setAutoPlay(false);
            }
            else {
                this.bannerPager.setAutoPlay(true);
                this.bannerPager.setInterval(2000);
            }
            this.bannerPager.start();
        }
    }
    
    // Cancels requests and releases views before the activity is destroyed
    private void releaseResources() {
        HttpApi.cancelRequests(this);
        // Each grid child has one image view recycled. The mode at destroy time decides what else
        // happens: in product mode six more cell views are recycled; otherwise the cell's
        // CountTextView gets stopCountdown, with a null check because findViewById can return
        // null.
        for (int i = 0; i < this.goodsGridView.getChildCount(); ++i) {
            final View child = this.goodsGridView.getChildAt(i);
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
                    final CountTextView countdown = (CountTextView)child.findViewById(2131493013);
                    if (countdown != null) {
                        countdown.stopCountdown();
                    }
                }
            }
        }
        // Everything queued on the pager's handler is removed before release, so none of it runs
        // on a released pager.
        this.bannerPager.handler.removeCallbacksAndMessages(null);
        this.bannerPager.release();
        this.bannerViews.clear();
        this.auctionBanners.clear();
        this.lotDetails.clear();
        this.categoryTab1 = null;
        this.categoryTab2 = null;
        this.categoryTab3 = null;
        this.categoryTab4 = null;
        this.lotList = null;
        this.productAdapter = null;
        this.adBean = null;
        this.sortBean = null;
        this.sortListView = null;
        this.auctionAdapter = null;
        this.goodsAdapter = null;
        this.goodsGridView = null;
        this.bannerPager = null;
        // Swapping in another layout detaches the old view tree from the activity.
        this.setContentView(2130968724);
    }
    
    /**
     * Must run after onCreate has read className, advCode and isFreshMode, because all three are
     * branched on here. It ends by calling tabAOG with the auction tab layout, which selects that
     * tab and requests the first page.
     */
    @TargetApi(11)
    private void initViews() {
        userPrefs = getSharedPreferences("user_info", 0);
        this.loadingDialog = DialogFactory.createLoadingDialog(this, getResources().getString(2131624245));
        this.sortListView = (HorizontalListView)this.findViewById(2131493094);
        this.goodsGridView = (MyGridView)this.findViewById(2131493095);
        this.tabBarLayout = (LinearLayout)this.findViewById(2131493092);
        this.contentLayout = (LinearLayout)this.findViewById(2131492931);
        this.adContainer = (RelativeLayout)this.findViewById(2131493091);
        this.auctionTabLayout = (LinearLayout)this.findViewById(2131493098);
        this.productIcon = (ImageView)this.findViewById(2131493102);
        this.auctionIcon = (ImageView)this.findViewById(2131493099);
        this.sideLayout = (LinearLayout)this.findViewById(2131493097);
        this.headerTitle = (TextView)this.findViewById(2131493096);
        this.auctionTabText = (TextView)this.findViewById(2131493100);
        this.productTabText = (TextView)this.findViewById(2131493103);
        this.contentScroll = (ScrollView)this.findViewById(2131493090);
        this.categoryTab1 = (TextView)this.findViewById(2131493041);
        this.categoryTab2 = (TextView)this.findViewById(2131493042);
        this.categoryTab3 = (TextView)this.findViewById(2131493043);
        this.categoryTab4 = (TextView)this.findViewById(2131493093);
        this.bannerPager = (CycleViewPager)this.getFragmentManager().findFragmentById(2131492901);
        // The scroll view is re-laid with MATCH_PARENT width, WRAP_CONTENT height and no margins.
        // Rule 3 is RelativeLayout.BELOW, which places it under another view.
        if ("翡翠".equals(this.className)) {
            this.tabViews.add(this.categoryTab1);
            this.tabViews.add(this.categoryTab2);
            this.tabViews.add(this.categoryTab3);
            this.tabViews.add(this.categoryTab4);
            this.sideLayout.setVisibility(8);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.addRule(3, 2131492942);
            this.contentScroll.setLayoutParams(layoutParams);
        }
        else {
            this.sideLayout.setVisibility(View.VISIBLE);
            this.tabBarLayout.setVisibility(View.GONE);
        }
        this.sortListView.setOnItemClickListener(new SortItemClickListener(this));
        this.goodsGridView.setOnItemClickListener(new LotItemClickListener(this));
        this.goodsGridView.setFocusable(false);
        // Each code is requested separately; e.g. "x,y" calls loadAdvert("x",0) and then
        // loadAdvert("y",1). split drops trailing empty strings, so "x," makes only one call. ",y"
        // passes an empty code at index 0, which hides the container.
        if (!this.isEmptyText(this.advCode)) {
            this.advCount = this.advCode.split(",").length;
            for (int i = 0; i < this.advCount; ++i) {
                this.loadAdvert(this.advCode.split(",")[i], i);
            }
        }
        else {
            this.adContainer.setVisibility(8);
        }
        if (this.isFreshMode) {
            this.sortListView.setVisibility(8);
        }
        else {
            this.loadClassify();
            this.sortListView.setVisibility(View.VISIBLE);
        }
        this.tabAOG(this.auctionTabLayout);
    }
    
    /**
     * Resets sortBean before the request; SortItemClickListener later reads its data list by
     * clicked position.
     */
    private void loadClassify() {
        this.sortBean = new SortBean();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("classifyid", this.classId);
        this.loadingDialog.show();
        HttpApi.postJsonWithService("/interface/sys/classify/query.shtml", hashMap, "sys", new MainListCallback(this, this));
    }
    
    /**
     * The offset defaults to 0 when absent; e.g. a clock of 1,000,000 ms with an offset of -5,000
     * gives 995,000.
     */
    private void refreshServerTime() {
        this.serverTime = Calendar.getInstance().getTimeInMillis() + this.appPrefs.getLong("service_time", 0L);
        this.loadLots();
    }
    
    /**
     * Posts the query for pageNo to requestUrl and replaces lotList with a new LotList. classId
     * goes into exactly one field: sceneid in fresh mode, type in product mode, otherwise category
     * parsed as an integer. Auction queries also carry flag 21.
     */
    private void loadLots() {
        LotBean lotBean = new LotBean();
        lotBean.setPage(this.pageNo);
        this.lotList = new LotList();
        if ("翡翠".equals(this.className)) {
            this.isProductMode = true;
            this.requestUrl = "/interface/product/appquery";
        }
        if (!this.isProductMode) {
            lotBean.setFlag("21");
        }
        if (this.isFreshMode) {
            lotBean.setSceneid(this.classId);
        }
        else if (this.isProductMode) {
            lotBean.setType(this.classId);
        }
        else {
            lotBean.setCategory(Integer.valueOf(this.classId));
        }
        this.loadingDialog.show();
        HttpApi.postJsonWithService(this.requestUrl, lotBean, "product", new RecommendCallback(this, this));
    }
    
    /**
     * Bound to a view click. With no adapter yet for the current mode the request stays at page 1;
     * otherwise the page advances, e.g. from 1 to 2. Auction mode refreshes serverTime before
     * loading.
     */
    public void loadMore(final View view) {
        this.firstPage = false;
        if (this.isProductMode) {
            if (this.productAdapter == null) {
                this.pageNo = 1;
            }
            else {
                ++this.pageNo;
            }
            this.loadLots();
        }
        else {
            if (this.auctionAdapter == null) {
                this.pageNo = 1;
            }
            else {
                ++this.pageNo;
            }
            this.refreshServerTime();
        }
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130968611);
        this.setStatusBarColor(2131427442);
        this.isFreshMode = this.getIntent().getBooleanExtra("isfreshm", false);
        this.classId = this.getIntent().getStringExtra("classfyId");
        this.className = this.getIntent().getStringExtra("classfyName");
        this.advCode = this.getIntent().getStringExtra("advcode");
        this.setTitleText(new StringBuilder().append(this.className).toString());
        // Starts on the auction endpoint, matching the auction tab that initViews selects.
        this.requestUrl = "/interface/auction/query.shtml";
        this.initViews();
    }
    
    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the views and pager are still attached when they are
        // released.
        this.releaseResources();
        super.onDestroy();
    }
    
    /**
     * Only the auction and product tab ids change the mode, banners, icon selection, colours and
     * endpoint. Any other view keeps the current mode but still scrolls to the top, resets to page
     * 1 and reloads.
     */
    public void tabAOG(final View view) {
        switch (view.getId()) {
            case 2131493098: {
                this.isProductMode = false;
                this.showBanners(this.auctionBanners);
                this.auctionIcon.setSelected(true);
                this.productIcon.setSelected(false);
                this.auctionTabText.setTextColor(this.getResources().getColor(2131427419));
                this.productTabText.setTextColor(this.getResources().getColor(2131427396));
                this.requestUrl = "/interface/auction/query.shtml";
                break;
            }
            case 2131493101: {
                this.isProductMode = true;
                this.showBanners(this.productBanners);
                this.productTabText.setTextColor(this.getResources().getColor(2131427419));
                this.auctionTabText.setTextColor(this.getResources().getColor(2131427396));
                this.auctionIcon.setSelected(false);
                this.productIcon.setSelected(true);
                this.requestUrl = "/interface/product/appquery";
                break;
            }
        }
        this.contentScroll.scrollTo(0, 0);
        this.pageNo = 1;
        this.firstPage = true;
        if (this.isProductMode) {
            this.loadLots();
        }
        else {
            this.refreshServerTime();
        }
    }
    
    /**
     * Tab i opens the advert at index i of adBean; if adBean has not loaded an entry at that
     * index, nothing happens. A target of "-1" or a null paramstr means no navigation.
     */
    public void tabClick(final View view) {
        int i = 0;
        AdaBean adaBean = null;
        // Outside the 翡翠 layout tabViews is empty, so adaBean stays null and nothing opens.
        while (i < this.tabViews.size()) {
            if (view == this.tabViews.get(i)) {
                if (this.adBean != null && this.adBean.getAdvs() != null && i < this.adBean.getAdvs().size()) {
                    adaBean = this.adBean.getAdvs().get(i);
                }
                break;
            }
            ++i;
        }
        if (adaBean != null && adaBean.getParamstr() != null && !"-1".equals(adaBean.getTarget())) {
            final Intent intent = new IntentFactory().createIntent(this, adaBean);
            // createIntent may return null, in which case no activity starts.
            if (intent != null) {
                this.startActivity(intent);
            }
        }
    }
}
