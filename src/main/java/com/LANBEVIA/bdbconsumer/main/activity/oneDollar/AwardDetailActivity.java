/*
 * Shows one product's detail screen. On every start it posts three requests: the product detail by
 * procode, the first three purchase records by id, and the cash balance by stored token. Each
 * request goes to its own callback object built with this activity. Once the detail bean holds
 * data, bindDetail fills the banner carousel and the count, progress and time fields. The public
 * methods are click handlers that open other screens, passing procode, id or the whole data entity
 * as intent extras.
 */
package com.LANBEVIA.bdbconsumer.main.activity.oneDollar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.entity.YyAwardBean;
import com.LANBEVIA.bdbconsumer.base.entity.YyBuyTrackBean;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.TimeUtils;
import com.LANBEVIA.bdbconsumer.base.view.CycleView.CycleViewClickListener;
import com.LANBEVIA.bdbconsumer.base.view.CycleView.CycleViewPager;
import com.LANBEVIA.bdbconsumer.base.view.CycleView.ImageViewFactory;
import com.LANBEVIA.bdbconsumer.base.view.scrollListview;
import com.LANBEVIA.bdbconsumer.main.adapter.BuyTrackAdapter;
import com.LANBEVIA.bdbconsumer.main.activity.primary.ADActivity;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AwardDetailActivity extends CommonActivity {

    private TextView proNameText, shopNameText, activeCodeText, totalCountText, percentText, soldCountText,
            startTimeText;
    TextView statusText, infoText;
    scrollListview listView;
    LinearLayout container;
    private ProgressBar progressBar;

    private CycleViewPager cycleViewPager;
    private ArrayList<String> imageUrls;
    private List<ImageView> banners = new ArrayList<>();
    /**
     * Always two decimals with at least one integer digit: 30.8333 formats as "30.83" and 0.5 as
     * "0.50".
     */
    private DecimalFormat percentFormat = new DecimalFormat("##0.00");

    YyAwardBean.DataEntity dataEntity;
    YyAwardBean awardBean;
    BuyTrackAdapter adapter;
    List<YyBuyTrackBean> buyTracks = new ArrayList<>();
    YyBuyTrackBean buyTrack;
    /**
     * proId comes from the "id" extra and keys the purchase-record queries; procode comes from the
     * "procode" extra and keys the detail query.
     */
    private String proId;
    private String procode;

    /**
     * Binds views and creates the loading dialog and prefs only; it must run
     * after setContentView, or every findViewById returns null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        progressDialog = DialogFactory.createLoadingDialog(this, getResources().getString(R.string.common_loading_wait));
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        container = (LinearLayout) findViewById(R.id.root_layout);
        // The carousel is a fragment declared in the layout, so it is looked up through the
        // fragment manager rather than findViewById.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.cycle_viewpaper_content);
        proNameText = (TextView) findViewById(R.id.award_detail_name);
        shopNameText = (TextView) findViewById(R.id.award_detail_shop_name);
        activeCodeText = (TextView) findViewById(R.id.award_detail_active_code);
        totalCountText = (TextView) findViewById(R.id.award_detail_total_count);
        percentText = (TextView) findViewById(R.id.award_detail_percent);
        soldCountText = (TextView) findViewById(R.id.award_detail_sold_count);
        statusText = (TextView) findViewById(R.id.award_detail_status);
        startTimeText = (TextView) findViewById(R.id.award_detail_start_time);
        infoText = (TextView) findViewById(R.id.award_detail_info);

        progressBar = (ProgressBar) findViewById(R.id.award_detail_progress);
        listView = (scrollListview) findViewById(R.id.award_detail_list);
        listView.setFocusable(false);
    }

    /**
     * Replaces awardBean with an empty bean before posting, so bindDetail only has data to show
     * once the detail response has filled it.
     */
    private void requestDetail() {
        awardBean = new YyAwardBean();
        Map<String, String> params = new HashMap<>();
        params.put("procode", procode);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/yy/product/detail", params, "yy",
                new AwardDetailCallback(this, this));
    }

    /**
     * Clears the cached records and asks only for page 1 with three rows; the full paged list is
     * BuyTrackMoreActivity, opened by joinRecord.
     */
    private void requestBuyTracks() {
        buyTracks.clear();
        buyTrack = new YyBuyTrackBean();
        Map<String, String> params = new HashMap<String, String>();
        params.put("proid", proId);
        params.put("page", "1");
        params.put("pagesize", "3");
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/yy/product/querylist", params, "yy",
                new AwardDetailCallback2(this, this));
    }

    /**
     * Builds the image loader and carousel first, then copies counts and text into the views.
     * Example: total 120 and sold 37 give the bar 3700 / 120 = 30, because integer division drops
     * the .83. The label shows 30.83%, since the + 0.0 forces double division for the label only.
     * The other texts read "120人次" and "37/120".
     */
    final void bindDetail() {
        initImageLoader();
        initBanner();

        dataEntity = awardBean.getData();
        awardBean.getLukeyuser();
        awardBean.getShare();
        awardBean.getJoinlist();
        int total = dataEntity.getTotalcount();
        int sold = dataEntity.getSellcount();
        String proName = dataEntity.getProname();
        String shopName = dataEntity.getShopname();
        String activeCode = dataEntity.getActivecode();
        String saleTime = TimeUtils.formatDateTime(dataEntity.getSaletime());
        totalCountText.setText(total + "人次");
        progressBar.setProgress(sold * 100 / total);
        percentText.setText(percentFormat.format((sold * 100 + 0.0) / total) + "%");
        soldCountText.setText(sold + "/" + total);
        // Appending "" makes a null name display as the text "null" instead of clearing the view.
        proNameText.setText(proName + "");
        shopNameText.setText(shopName);
        activeCodeText.setText(activeCode + "");
        startTimeText.setText("(自" + saleTime + "开始)");
    }

    /**
     * Posts the stored token, or an empty string when none is saved, to the cash query service.
     */
    private void requestBalance() {
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("token", prefs.getString("token", ""));
        HttpApi.postJsonWithService("/interface/cash/query.shtml", params, "cash",
                new AwardDetailBalanceCallback(this, this));
    }

    /**
     * Needs at least one image URL, because the first and last entries are read unguarded. With
     * URLs [a, b, c] the banner list becomes [c, a, b, c, a]. Clearing banners first stops a
     * repeated bind from piling up views.
     */
    private void initBanner() {
        imageUrls = new ArrayList<>();
        imageUrls.addAll(awardBean.getData().getImgurl());

        // Extra copies of the last and first image at both ends allow endless cycling
        banners.clear();
        banners.add(ImageViewFactory.createImageView(AwardDetailActivity.this, imageUrls.get(imageUrls.size() - 1)));
        for (int i = 0; i < imageUrls.size(); i++) {
            banners.add(ImageViewFactory.createImageView(AwardDetailActivity.this, imageUrls.get(i)));
        }
        banners.add(ImageViewFactory.createImageView(AwardDetailActivity.this, imageUrls.get(0)));

        cycleViewPager.setLooping(true);
        cycleViewPager.setData(banners, imageUrls, pageListener);
        cycleViewPager.setAutoPlay(true);
        cycleViewPager.setInterval(2000);
        cycleViewPager.start();
    }

    /**
     * Field initializers run before onCreate, so this listener exists by the time initBanner
     * passes it to setData.
     */
    private CycleViewClickListener pageListener = new AwardDetailCycleListener(this);

    /**
     * Shows a stub while loading and separate drawables for empty URIs and failures. Images are
     * cached in memory and on disk. LIFO ordering loads the most recently requested image first.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.loading_1)
                .showImageForEmptyUri(R.drawable.list_defail_img_close).showImageOnFail(R.drawable.list_defail_img_fail)
                .cacheInMemory(true).cacheOnDisc(true).build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Runs on every bindDetail call and configures the app-wide singleton from the application
        // context.
        ImageLoader.getInstance().init(config);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearState();
        setContentView(R.layout.oned_award_detail);
        setTitleText(getResources().getString(R.string.one_detail_title));

        procode = getIntent().getStringExtra("procode");
        proId = getIntent().getStringExtra("id");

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

    @Override
    protected void onStart() {
        super.onStart();

        // Requests go out on every start, including the return from any screen opened below, so
        // counts and balance are refreshed; all three share one loading dialog.
        requestDetail();
        requestBuyTracks();
        requestBalance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 最新动态更多点击事件
    public void joinRecord(View view) {
        Intent intent = new Intent(this, BuyTrackMoreActivity.class);
        intent.putExtra("id", proId);
        startActivity(intent);
    }

    public void myCode(View view) {
        startActivity(new Intent(this, JoinTrackActivity.class));
    }

    /** 参与份额点击事件 */
    public void joinCowry(View view) {
        Intent intent = new Intent(this, JoinOneDolarActivity.class);
        // Passes the whole entity so the join screen can read procode, the minimum share count and
        // the counts without a new request. The field stays null until bindDetail has run.
        intent.putExtra("data", dataEntity);
        startActivity(intent);
    }

    /** 图文详情 */
    public void pictxtD(View view) {
        Intent intent = new Intent(this, PicTxtDetailActivity.class);
        intent.putExtra("procode", procode);
        startActivity(intent);
    }

    /** 更多商品 */
    public void otherPro(View view) {
        Intent intent = new Intent(this, OneDolarItemActivity.class);
        intent.putExtra("flag", 2);
        startActivity(intent);
    }

    /** 计算详情 */
    public void calDetail(View view) {
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://consumer.example/_common/rules/user-agreement");
        startActivity(intent);
    }

    @Override
    public void gotoDisclaimer(View v) {
        // Opens the same agreement page in ADActivity as calDetail does.
        Intent intent = new Intent(this, ADActivity.class);
        intent.putExtra("param", "http://consumer.example/_common/rules/user-agreement");
        startActivity(intent);
    }
}
