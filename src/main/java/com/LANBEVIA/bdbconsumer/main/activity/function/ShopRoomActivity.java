/*
 * Shows a shop's page: its header info, a short row of its goods, a short row of its auctions, and
 * a control to follow or unfollow the shop. onCreate reads the shop id from the "id" extra, and
 * initViews starts the requests. Each request is answered by its own callback class, which is
 * handed this activity. prefs and progressDialog are set before any request starts, because the
 * request methods read them. The View handlers open the shop's activity, auction, goods and share
 * screens with the shop id and name. onDestroy cancels pending requests and releases grid images
 * before dropping its view references.
 */
package com.LANBEVIA.bdbconsumer.main.activity.function;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.base.common.CommonActivity;
import com.LANBEVIA.bdbconsumer.base.config.AppConfig;
import com.LANBEVIA.bdbconsumer.base.entity.LotBean;
import com.LANBEVIA.bdbconsumer.base.entity.LotList;
import com.LANBEVIA.bdbconsumer.base.entity.ShopBean;
import com.LANBEVIA.bdbconsumer.base.until.CircleImageView;
import com.LANBEVIA.bdbconsumer.base.until.DialogFactory;
import com.LANBEVIA.bdbconsumer.base.until.HttpApi;
import com.LANBEVIA.bdbconsumer.base.until.ViewRecycler;
import com.LANBEVIA.bdbconsumer.base.view.CountTextView;
import com.LANBEVIA.bdbconsumer.base.view.MyGridView;
import com.LANBEVIA.bdbconsumer.main.activity.theme.AuctionDetailActivity;
import com.LANBEVIA.bdbconsumer.main.activity.theme.SelectShareActivity;
import com.LANBEVIA.bdbconsumer.main.adapter.AuctionListAdapter;
import com.LANBEVIA.bdbconsumer.main.adapter.LotDetailAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ShopRoomActivity extends CommonActivity {
    LinearLayout headerLayout;
    LinearLayout auctionLayout;
    LinearLayout activityLayout;
    MyGridView goodsGrid;
    MyGridView auctionGrid;
    AuctionListAdapter goodsAdapter;
    LotDetailAdapter auctionAdapter;
    LotList goodsList;
    LotList auctionList;
    ShopBean shopInfo;
    TextView emptyView;
    private String shopId;
    private TextView shopName;
    private ImageView shopBgImage;
    private CircleImageView shopLogo;
    private LinearLayout starLayout;
    /**
     * Whether the current user follows this shop; collect reads it to choose between a
     * confirm-to-remove dialog and a direct follow request.
     */
    boolean isCollected = false;
    /**
     * Device time plus the stored service_time offset, computed once in syncServerTime.
     */
    long serverTimeMillis = 0L;
    /**
     * Request code sent with the share screen launch.
     */
    private int shareRequestCode = 1001;

    // Lets listeners outside this class send the follow request.
    static void requestAttention(ShopRoomActivity activity, Map<String, String> param) {
        activity.postAttention(param);
    }

    private void initViews() {
        // prefs and progressDialog are set before the requests below, which read the token and
        // show the dialog.
        prefs = getSharedPreferences("user_info", MODE_PRIVATE);
        progressDialog = DialogFactory.createLoadingDialog(ShopRoomActivity.this, getResources().getString(R.string.loading_text));
        activityLayout = (LinearLayout) findViewById(R.id.activity_layout);
        auctionLayout = (LinearLayout) findViewById(R.id.auction_layout);

        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        goodsGrid = (MyGridView) findViewById(R.id.goods_grid);
        auctionGrid = (MyGridView) findViewById(R.id.auction_grid);

        shopBgImage = (ImageView) findViewById(R.id.shop_bg_image);
        shopLogo = (CircleImageView) findViewById(R.id.shop_logo);
        shopName = (TextView) findViewById(R.id.shop_name);
        emptyView = (TextView) findViewById(R.id.empty_view);
        starLayout = (LinearLayout) findViewById(R.id.star_layout);

        // A blank id shows an error bar and skips every request, but the grid click listeners are
        // still attached.
        if (isBlank(shopId))
            showMessageBar(headerLayout, "店铺id不能为空");
        else {
            loadShopDetail();
            // syncServerTime also starts the auction request, so this line loads the auctions too.
            syncServerTime();
            loadGoods();
            // The follow state is queried only for a logged-in user, since the request sends the
            // stored token.
            if (isLoggedIn())
                checkAttention();
        }
        goodsGrid.setFocusable(false);
        auctionGrid.setFocusable(false);
        goodsGrid.setOnItemClickListener(new ShopRoomCollectorClickListener(this));
        auctionGrid.setOnItemClickListener(new ShopRoomLotDetailClickListener(this));
    }

    private void loadShopDetail() {
        // Recreates the dialog if it is null, so this method does not depend on initViews having
        // created it.
        if (progressDialog == null) {
            progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.loading_text));
        }
        progressDialog.show();
        // A fresh ShopBean that holds only the id is posted as the request body; bindShopInfo and
        // the View handlers later read shopInfo.
        shopInfo = new ShopBean();
        shopInfo.setId(shopId);
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/shop/detail2", shopInfo, "shop", new ShopRoomInfoCallback(this, this));
    }

    /**
     * Copies the name, star level and logo from shopInfo into the header, so shopInfo must already
     * hold the shop's details.
     */
    final void bindShopInfo() {
        shopName.setText(shopInfo.getShopname());
        showLevelIcons((ViewGroup) starLayout, shopInfo.getShopstar());
        ImageLoader.getInstance().displayImage(shopInfo.getShopimg(), shopLogo, AppConfig.logoImageOptions);
    }

    private void syncServerTime() {
        // The offset is added in milliseconds to the device clock, and with no stored offset the
        // result is plain device time; for example, a device time of 1,000,000 and an offset of
        // 5,000 give 1,005,000.
        serverTimeMillis = Calendar.getInstance().getTimeInMillis() + (serviceTimePrefs.getLong("service_time", 0));
        loadAuctions();
    }

    private void loadAuctions() {
        LotBean param = new LotBean();
        param.setFlag("21");
        // Only page 1 is requested, with four items.
        param.setPage(1);
        param.setPagesize(4);
        // Integer.valueOf throws NumberFormatException when shopId is not numeric; initViews only
        // guards against a blank id.
        param.setShopid(Integer.valueOf(shopId));
        auctionList = new LotList();
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/auction/query.shtml", param, "product", new ShopRoomListCallback(this, this));
    }


    private void checkAttention() {
        // 是否已关注
        Map<String, String> param = new HashMap<>();
        // An empty token is sent when none is stored; initViews calls this only for a logged-in
        // user.
        param.put("token", prefs.getString("token", ""));
        param.put("shopid", shopId);
        HttpApi.postJsonWithService("/interface/user/isattention.shtml", param, "user", new ShopRoomFollowStatusCallback(this, this));
    }

    /**
     * Shows the dialog and posts the params it is given; collect sets attentiontype in them to
     * pick follow or unfollow.
     */
    void postAttention(Map<String, String> param) {
        progressDialog.show();
        HttpApi.postJsonWithService("/interface/user/attention.shtml", param, "user", new ShopRoomFollowCallback(this, this));
    }

    private void loadGoods() {
        LotBean param = new LotBean();
        // A blank id leaves shopid unset here instead of failing to parse, though initViews calls
        // this only with a non-blank id.
        if (!isBlank(shopId))
            param.setShopid(Integer.valueOf(shopId));
        param.setPage(1);
        param.setPagesize(4);
        goodsList = new LotList();
        // Unlike loadAuctions, this request shows no dialog.
        HttpApi.postJsonWithService("/interface/product/appquery", param, "product", new ShopRoomLotsCallback(this, this));
    }


    /**
     * shopInfo is created only by loadShopDetail, so this handler, like the other screen openers,
     * needs the shop id to have been non-blank.
     */
    public void activity(View view) {
        Intent intent = new Intent(this, ShopActivityActivity.class);
        intent.putExtra("id", shopId);
        intent.putExtra("name", shopInfo.getShopname());
        startActivity(intent);
    }

    public void auction(View view) {
        Intent intent = new Intent(this, AuctionDetailActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("name", shopInfo.getShopname());
        startActivity(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void collect(View view) {
        // Without a login only a prompt is shown and no request is sent.
        if (!isLoggedIn())
            showLoginPrompt();
        else {
            Map<String, String> params = new HashMap<>();
            params.put("token", prefs.getString("token", ""));
            params.put("shopid", shopId);
            // Removing the follow asks for confirmation first and hands the params with
            // attentiontype "0" to the dialog's confirm listener; adding a follow posts
            // attentiontype "1" at once.
            if (isCollected) {
                params.put("attentiontype", "0");
                AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("收藏移除提示");
                builder.setMessage("您已收藏此店铺,是否取消收藏");
                builder.setPositiveButton("确认", new DialogParamsClickListener(this, params));
                builder.setNegativeButton("取消", new DialogDismissListener(this));
                builder.create().show();
            } else {
                params.put("attentiontype", "1");
                postAttention(params);
            }
        }
    }

    public void goodes(View view) {
        Intent intent = new Intent(this, GoodesListActivity.class);
        intent.putExtra("id", shopId);
        intent.putExtra("name", shopInfo.getShopname());
        intent.putExtra("isshop", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it resets happens before initViews looks up
        // views.
        clearState();
        setContentView(R.layout.activity_shoproom);
        // The id must be read before initViews, which uses it to decide whether any request is
        // sent.
        shopId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases the resources before super.onDestroy.
        releaseResources();
        super.onDestroy();
    }

    // 销毁时回收各种资源
    private void releaseResources() {
        // Pending requests are cancelled first so that no callback reaches the views nulled below.
        HttpApi.cancelRequests(this);

        // Each auction cell's countdown view is reset and its image released before the grid's
        // children are removed.
        for (int i = 0; i < auctionGrid.getChildCount(); i++) {
            View view = auctionGrid.getChildAt(i);
            if (view != null) {
                ((CountTextView) view.findViewById(R.id.time_view)).reset();
                ViewRecycler.recycle(view.findViewById(R.id.image_view));
            }
        }
        auctionGrid.removeAllViewsInLayout();

        // Each of the seven image ids is looked up in every goods cell and passed to
        // ViewRecycler.recycle.
        for (int i = 0; i < goodsGrid.getChildCount(); i++) {
            View view = goodsGrid.getChildAt(i);
            if (view != null) {
                ViewRecycler.recycle(view.findViewById(R.id.image_view));
                ViewRecycler.recycle(view.findViewById(R.id.img_pro_findex));
                ViewRecycler.recycle(view.findViewById(R.id.item_shop_img));
                ViewRecycler.recycle(view.findViewById(R.id.main_img));
                ViewRecycler.recycle(view.findViewById(R.id.img_debit));
                ViewRecycler.recycle(view.findViewById(R.id.img_certified));
                ViewRecycler.recycle(view.findViewById(R.id.img_fc));
            }
        }
        ViewRecycler.recycle(shopLogo);
        ViewRecycler.recycle(shopBgImage);

        // References are dropped only after the releases above, which still need the views.
        goodsAdapter = null;
        goodsList = null;
        goodsGrid = null;
        auctionGrid = null;
        auctionAdapter = null;
        auctionList = null;
        headerLayout = null;
        auctionLayout = null;
        activityLayout = null;
        starLayout = null;
        shopLogo = null;
        shopBgImage = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends shareType "0" along with the shop image, name and id, and waits for a result under
     * shareRequestCode.
     */
    public void share(View v) {
        Intent intent = new Intent(ShopRoomActivity.this, SelectShareActivity.class);
        intent.putExtra("imag", shopInfo.getShopimg());
        intent.putExtra("shopname", shopInfo.getShopname());
        intent.putExtra("shopid", shopId);
        intent.putExtra("shareType", "0");
        startActivityForResult(intent, shareRequestCode);
    }

}
